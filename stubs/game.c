/* Stand-in for the game's native library (cocos2d-x engine): empty, built to libgame.so. */
