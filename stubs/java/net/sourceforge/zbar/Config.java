package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Config (not the real library): the settings ImageScanner.setConfig takes.
 */
public class Config {

    public static final int ENABLE = 0;
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}
