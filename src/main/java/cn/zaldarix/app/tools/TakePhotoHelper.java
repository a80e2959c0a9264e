/*
 * Static helpers that bring images in from the camera or gallery and turn them into bitmaps or
 * files. takePhoto starts the camera with an output file in the app directory on external storage
 * and records that path in the static pendingPhotoPath, which getPendingPhotoPath returns once and
 * then clears, so the order is takePhoto, then the activity result, then getPendingPhotoPath.
 * pickImageFromGallery launches the picker, and getImagePathFromGallery turns the returned Uri
 * into a file path after checking that the image decodes. Both decode methods read only the bounds
 * first, then decode downsampled. saveBitmapToFile writes a bitmap out as JPEG.
 */
package cn.zaldarix.app.tools;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.manager.BaseActivity;
import lib.common.util.BitmapUtils;
import lib.common.util.FileNameUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *         <p/>
 *         description ：照相和图片选择的Helper类 Fragment 和 Activity 都有调用
 */
public class TakePhotoHelper
{

    /**
     * Logging tag passed to Logger for every message from this class.
     */
    private static final Object tag = "TakePhotoHelper";

    /**
     * Only one path is kept and it is static: a second takePhoto before getPendingPhotoPath
     * overwrites the first, and every caller shares the value.
     */
    private static String pendingPhotoPath = null;

    /**
     * 从相册中拿取图片
     *
     * @param activity
     * @param requestCode
     */
    public static void pickImageFromGallery(BaseActivity activity, int requestCode)
    {
        // The result returns to onActivityResult under requestCode with the picked image's Uri in
        // the Intent data, which getImagePathFromGallery reads.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 调用相机照相
     */
    public static void takePhoto(BaseActivity activity, int requestCode)
    {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The photo goes to appDirName under the external storage root, using a name from
        // FileNameUtils.createPhotoName.
        String imageFileName = FileNameUtils.createPhotoName();
        File takePhotoFile = new File(Environment.getExternalStorageDirectory(),
                File.separator + MyApplication.appDirName + File.separator + imageFileName);
        // EXTRA_OUTPUT makes the camera write the full-size photo to this file, so the caller
        // finds it through the stored path rather than through the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));

        activity.startActivityForResult(intent, requestCode);

        // 将本次（requestCode拍照）所拍摄头的照片路径，保存到后续逻辑中会使用到的地方
        pendingPhotoPath = takePhotoFile.getAbsolutePath();

    }

    /**
     * 将Bitmap保存到文件上
     *
     * @param bitmap
     * @param fileName
     * @return 返回保存之后的文件的绝对路径
     */
    public static String saveBitmapToFile(Bitmap bitmap, String fileName)
    {

        // path stays null on every failure branch, so a null return means no file was written:
        // null bitmap, storage not mounted, open failure, or flush or close failure.
        File tempFile = null;
        String path = null;
        if (bitmap != null)
        {
            // 判断SD卡是否存在，如果存在，将照片暂时保存在该SD卡下，如果不存在，直接返回一个空的图片,没有头像
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist)
            {

                // 有外部扩展卡，进行磁盘文件操作
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        File.separator + MyApplication.appDirName + File.separator + fileName);
                // mkdirs returns false when the directory already exists, so createNewFile is then
                // skipped; FileOutputStream still creates the file as long as the parent directory
                // exists.
                if (tempFile.exists())
                {
                    // Deleting an existing file with the same name means the new JPEG replaces it
                    // instead of being appended.
                    tempFile.delete();
                }
                else
                {
                    // 创建有关路径
                    if (tempFile.getParentFile().mkdirs())
                    {
                        try
                        {
                            tempFile.createNewFile();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // 往目标空文件里写图片数据
                FileOutputStream fos = null;
                try
                {
                    // If the parent directory could not be created, this throws
                    // FileNotFoundException and the method returns null.
                    fos = new FileOutputStream(tempFile);
                }
                catch (FileNotFoundException e1)
                {
                    e1.printStackTrace();
                    return path;
                }
                // Quality 100 is the top of the 0–100 JPEG range; the data is always encoded as
                // JPEG, whatever extension fileName has.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                try
                {
                    // If flush or close throws, null is returned even though bytes may already be
                    // on disk.
                    fos.flush();
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    return path;

                }
                // This line is reached only after a successful close, so a non-null path points to
                // a fully written file.
                path = tempFile.getAbsolutePath();
            }
            else
            {
                // 返回null
                Logger.error(tag, "\u6ca1\u6709\u5916\u90e8\u6269\u5c55\u5361,\u65e0\u6cd5\u5c06\u56fe\u7247\u4fdd\u5b58\u5230\u4e34\u65f6\u76ee\u5f55");
            }
        }
        return path;
    }

    /**
     * 通过startActivityForResult回调方式中的data来去图片
     *
     * @param activity 要调用该方法的activity对象
     * @param data     onActivityResult（）回调中返回的data
     * @return 返回imgPath
     */
    public static String getImagePathFromGallery(BaseActivity activity, Intent data)
    {

        // Returns null for null data or a null activity, for an image that will not decode, a null
        // cursor, a missing DATA column or an empty cursor; otherwise it returns the path in the
        // MediaStore DATA column.
        String imgPath = null;
        if (data == null || activity == null)
            return imgPath;
        activity.getContentResolver();
        try
        {
            // If getData() returns null, decodeSampledBitmap returns null and so does this method.
            Uri originalUri = data.getData(); // 获得图片的uri
            // 先解码图片，确认图片可以读取
            Bitmap bitmap = decodeSampledBitmap(activity, originalUri, 600);
            if (bitmap == null)
            {
                Logger.error(tag, "getImgPathFromGallery()\u65b9\u6cd5\u603b\u4ecegetThumbnail\uff08\uff09\u4e2d\u62ff\u53bb\u7684\u56fe\u7247\u7684bitmap\u4e3anull");
                return imgPath;
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            // 好像是android多媒体数据库的封装接口
            Cursor cursor = activity.managedQuery(originalUri, proj, null, null, null);
            if (cursor == null)
            {
                return imgPath;
            }
            // 按我个人理解, 这个是获得用户选择的图片的索引值
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
            if (column_index < 0 || !cursor.moveToFirst())
            {
                return imgPath;
            }
            // 最后根据索引值获取图片路径
            imgPath = cursor.getString(column_index);

        }
        catch (IOException e)
        {
            // This catches FileNotFoundException (an IOException) from opening the Uri inside
            // decodeSampledBitmap; the method then returns null.
            e.printStackTrace();
        }
        return imgPath;
    }

    /**
     * 按采样率加载图片
     *
     * @param activity    要操作的activity
     * @param originalUri 图片的uri
     * @param reqWidth    读入图片允许的最大像素数
     * @return 解码后的bitmap，uri为空或无法解析时返回null
     */
    public static Bitmap decodeSampledBitmap(BaseActivity activity, Uri originalUri, int reqWidth)
            throws IOException
    {
        // Returns null for a null Uri or data that cannot be parsed as an image; a Uri that cannot
        // be opened throws IOException to the caller.
        Bitmap bitmap = null;
        if (originalUri == null)
        {
            return bitmap;
        }

        InputStream input = activity.getContentResolver().openInputStream(originalUri);

        BitmapFactory.Options option = new BitmapFactory.Options();

        // The first pass only fills outWidth and outHeight without allocating pixels; it consumes
        // the stream, so a second stream is opened for the real decode.
        option.inJustDecodeBounds = true;
        option.inDither = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置解码格式
        BitmapFactory.decodeStream(input, null, option);

        input.close();

        // 如果没有出错就开始读实际数据
        if (option.outWidth == -1 || option.outHeight == -1)
        {
            // A width or height of -1 means the bounds pass could not read the data as an image.
            return bitmap;
        }
        // 规定读入的bitmap大小
        int maxNumOfPixels = reqWidth;

        // reqWidth goes in as the maxNumOfPixels argument, so it acts as a pixel count rather than
        // a width, with -1 for the minimum side length.
        int be = BitmapUtils.computeSampleSize(option, -1, maxNumOfPixels);

        // 一切就绪，将inSampleSize定为形成的值，并读入Bitmap
        option.inJustDecodeBounds = false;
        // BitmapFactory keeps one pixel in every inSampleSize in each direction, so a value of 4
        // decodes a 2000 by 1600 image at about 500 by 400.
        option.inSampleSize = be;
        option.inDither = true;
        option.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置解码格式
        // The stream is reopened because the bounds pass already consumed the first one.
        input = activity.getContentResolver().openInputStream(originalUri);
        bitmap = BitmapFactory.decodeStream(input, null, option);
        input.close();
        return bitmap;
    }

    /**
     * 获取最后一次拍照时候，将要保存的照片路径
     *
     * @return
     */
    public static String getPendingPhotoPath()
    {
        // Returns the path from the last takePhoto and clears it, so a second call returns null
        // until takePhoto runs again; the file at that path may not exist if no photo was taken.
        String pendingPath = null;
        // 有的机型再拍照之后的intent为null，直接拿去图片指定的路径
        if (!StringUtils.isEmpty(pendingPhotoPath))
        {
            pendingPath = pendingPhotoPath;
            // 不管写入的路径下有没有照片，都要清空
            pendingPhotoPath = null;

            Logger.debug(tag, "\u62cd\u7167\u4e4b\u540e\u7684intent\u4e3anull\uff0c\u76f4\u63a5\u62ff\u53bb\u56fe\u7247\u7684\u6307\u5b9a\u8def\u5f84" + pendingPath);
        }
        return pendingPath;
    }

    /**
     * 根据传入的压缩值，缩放以及旋转解码bitmap
     *
     * @param pathName 图片文件路径
     * @return 返回旋转并且照片缩小了的bitmap, 失败则返回null
     */
    public static Bitmap decodeRotatedBitmap(String pathName, int reqWidth,
                                             int reqHeight)
    {
        // Returns null on FileNotFoundException or IOException; finally closes the stream on every
        // path.
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(pathName);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            option.inDither = true;
            option.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置解码格式
            BitmapFactory.decodeFileDescriptor(fis.getFD(), null, option);

            // 规定读入的bitmap大小
            int maxNumOfPixels = reqWidth * reqHeight;
            // 计算inSampleSize
            int insampleSize = BitmapUtils.computeSampleSize(option, -1, maxNumOfPixels);
            Logger.debug(tag, "\u8ba1\u7b97\u51fa\u6765\u7684sampleSize=" + insampleSize);
            // With reqWidth and reqHeight of 300 the pixel budget given to computeSampleSize is
            // 300 × 300 = 90,000.
            option.inJustDecodeBounds = false;
            option.inSampleSize = insampleSize;

            // 将原图片旋转至适合的角度
            ExifInterface exifInterface = null;
            try
            {
                // If ExifInterface cannot be created, the failure is only logged and degree stays
                // 0, so the image is decoded without rotation.
                exifInterface = new ExifInterface(pathName);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // 输出信息旋转度数的便捷接口
            int degree = 0;
            if (exifInterface != null)
            {
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                // Only the three pure rotation values set a degree; undefined, normal and the flip
                // or transpose orientations leave it at 0.
                switch (orientation)
                {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        Logger.debug(tag, "\u65cb\u8f6c90\u5ea6");
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        Logger.debug(tag, "\u65cb\u8f6c180\u5ea6");
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        Logger.debug(tag, "\u65cb\u8f6c270\u5ea6");
                        degree = 270;
                        break;
                }
            }

            // The rotation is applied after this decode, so it works on the already downsampled
            // bitmap rather than the full-size image.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, option);

            if (degree != 0)
            {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // Rotating by 90 or 270 swaps the dimensions, so a 400 by 300 decode becomes 300
                // by 400; the true flag filters the resample.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            return bitmap;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
