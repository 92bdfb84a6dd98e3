// Stand-in for the publisher's extra keys: each name is the extra's key.
package com.hosengamers.beluga.belugakeys;

public enum Keys {
    JsonData, AppID, ApiKey, PackageID, Account, Amount, Currency, ProductName, ServerId, Role, ItemId, OrderId, SandBoxMode
}
