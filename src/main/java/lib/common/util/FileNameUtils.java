/*
 * Builds a JPEG file name from the current local time, so two calls within the same second return
 * the same name.
 */
package lib.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameUtils {

    /** 按拍照时间生成的照片文件名, 如 IMG_20170501_120000.jpg */
    public static String createPhotoName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }
}
