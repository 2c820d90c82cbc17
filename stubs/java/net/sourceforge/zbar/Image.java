package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Image (not the real library): a frame for ImageScanner. Only the luminance
 * formats "Y800" and "GREY" are read; a camera's NV21 frame starts with that plane.
 */
public class Image {

    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
