/*
 * Reports whether a stream decodes as an image: ImageIO gives null for formats it can't read, and
 * read errors also count as false.
 */
package cn.zalretix.core.util.imgs;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * 图片工具
 */
public class ImagesHelper {

    /**
     * 内容能解码成图片时为true
     */
    public static boolean isImage(InputStream inputStream) {
        try {
            return ImageIO.read(inputStream) != null;
        } catch (IOException e) {
            return false;
        }
    }
}
