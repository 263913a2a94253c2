/*
 * Gathers independent static helpers that share no state: checks on the app's own processes and
 * tasks through ActivityManager, lookups and launches of other installed apps through
 * PackageManager, bitmap encoding, resizing and saving, recursive file deletion, text reading,
 * HTML page wrapping and Gson JSON parsing. WxUtil uses BitmapToBytes to encode share thumbnails.
 */
package com.melleren.egoshe.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.melleren.egoshe.activity.MainActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class Utils {
    /**
     * 判断应用是否在前台运行
     */

    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Processes are matched by name, so only the process whose name equals the package name
        // counts.
        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null list means no processes are reported, which is treated as not being in the
        // foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断栈顶Activity是否为 MainActivity
     */

    public static boolean isMainActivityTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().equals(MainActivity.class.getName());
    }

    public static boolean isExistActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // resolveActivity returns null when no installed component matches the intent, so an
        // undeclared class returns false before any task is queried.
        ComponentName cmpNameTemp = intent.resolveActivity(context.getPackageManager());
        if (cmpNameTemp == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);// 获取最近运行的10个任务
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {// 遍历
            // Only the root (base) activity of each of the up to 10 recent tasks is compared, so
            // an activity that sits above another root in its task is not found.
            if (taskInfo.baseActivity.equals(cmpNameTemp)) {
                return true;
            }
        }
        return false;
    }


    public static void startAPP(Context context, String appPkgName, String jumpUrl) {
        try {
            PackageManager packageManager = context.getPackageManager();
//            判断APP已安装与否
            context.startActivity(packageManager.getLaunchIntentForPackage(appPkgName));
        } catch (Exception e) {

//            APP未安装进入应用市场专页
            Uri uri = Uri.parse(jumpUrl);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN);

        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // NEW_TASK allows this intent to be started from a non-Activity Context.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // 由手机的默认程序列表中取得某特定程序的ACTION_MAIN与CATEGORY_LAUNCHER的Activity列表

        List<ResolveInfo> list = packageManager.queryIntentActivities(
                mainIntent, 1);

        String className = null;

        // The loop stops at the first launcher activity whose package matches, so an app with
        // several launcher entries yields whichever one the query listed first.
        for (int i = 0; i < list.size(); i++) {

            ResolveInfo info = list.get(i);

            if (info.activityInfo.packageName.equals(packageName)) {

                // 找到包名相同的App的主Activity类名

                className = info.activityInfo.name;

                break;

            }

        }

        if (TextUtils.isEmpty(className)) {

            // 如果没有找到对应包名的应用则返回null

            return null;

        }

        // Pinning the component turns the generic launcher intent into one that opens exactly that
        // activity.
        mainIntent.setComponent(new ComponentName(packageName, className));

        return mainIntent;

    }


    public static boolean isAPPInstall(Context context, String packageName) {
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
//        判断APP已安装与否
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds packages that were removed with their data
            // kept, so those count as installed too.
            packageManager.getApplicationInfo(packageName,
                    PackageManager.MATCH_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static int getVersionCode(Context context, String packageName) {
        // Returns -1 when the package is not found.
        int localVersion = -1;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            localVersion = -1;
        }
        return localVersion;
    }

    public static String getVersionName(Context context, String packageName) {
        // Returns an empty string when the package is not found.
        String localVersionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            localVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            localVersionName = "";
        }
        return localVersionName;
    }


    public static byte[] BitmapToBytes(Bitmap bmp, int imageQuality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // The output is always JPEG, so transparency is lost; imageQuality is the JPEG quality
        // from 0 to 100.
        bmp.compress(Bitmap.CompressFormat.JPEG, imageQuality, stream);

        byte[] byteArray = stream.toByteArray();

        return byteArray;
    }


    /**
     * 将Bitmap转化为字符串
     *
     * @param bitmap
     * @param imageQuality
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap, int imageQuality) {
        // A null bitmap yields an empty string, and so does an IOException.
        String result = "";

        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // data afterwards; the close in finally repeats it to no effect.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    // 字符串转Bitmap
    public static Bitmap base64ToBitmap(String base64) {
        // DEFAULT decoding also reads the NO_WRAP output of bitmapToBase64. decodeByteArray
        // returns null if the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * 保存Bitmap到手机特定路径
     *
     * @param bitmap
     * @param type
     * @param filePath
     * @param quality
     */
    public static void saveBitmapToPhone(Bitmap bitmap, Bitmap.CompressFormat type, String filePath, int quality) {
        File file = new File(filePath);
        FileOutputStream out;
        try {

            // Any exception is printed and not rethrown, and the method returns normally either
            // way.
            out = new FileOutputStream(file);

            bitmap.compress(type, quality, out);

            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 压缩图片
     *
     * @param originalPictureFilePath
     * @param quality                 --> 图片压缩率
     */
    public static void compressPicture(String originalPictureFilePath, String compressedPictureFilePath, int quality) {

        float MAX_Height = 1024f;
        float MAX_Width = 1024f;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();

//        获取图片
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(originalPictureFilePath, newOpts);

//        获取压缩比例
        newOpts.inJustDecodeBounds = false;
        float w = newOpts.outWidth;
        float h = newOpts.outHeight;

        float num = 1;

        // Only the longer side is capped at 1024. A square image (w == h) is capped by its
        // width.
        if (w >= h && w > MAX_Width)
            num = w / MAX_Width;
        else if (w < h && h > MAX_Height)
            num = h / MAX_Height;

        final float num2 = num > 0 ? num : 1;
        // inSampleSize takes the truncated factor (2 in the example), which gives a cheap, coarse
        // downsample while decoding.
        newOpts.inSampleSize = (int) num2;

        Bitmap decoded = BitmapFactory.decodeFile(originalPictureFilePath, newOpts);
        if (decoded == null) {
            // A null decode, from a missing or unreadable file, means no output file is written.
            return;
        }
        // The final size is computed from the original dimensions and the exact factor, so the
        // example ends at 1024x682 whatever size the coarse decode produced.
        Bitmap bitmap = Bitmap.createScaledBitmap(decoded,
                (int) (w / num2), (int) (h / num2), true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(compressedPictureFilePath);
            if (bitmap != null) {
                // The output is always JPEG at the given quality, whatever the input format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even if compress fails.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 缩小大图片
     *
     * @param w
     * @param h
     * @param filePath --> 图片原始路径
     * @return
     */

    public static Bitmap decodeFileToBitmap(float w, float h, String filePath) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        // This is a bounds-only decode: the returned bitmap is null and only the dimensions are
        // read.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);

        int width = opts.outWidth;
        int height = opts.outHeight;

        opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        float scaleWidth;
        float scaleHeight;
        int scale = 1;
        if (width > w || height > h) {

            // The ratios are rounded and the smaller one wins, so the result can stay larger than
            // w x h on one side. For example, 4000x3000 into 1000x1000 gives 4 and 3, so 3 is
            // used, and the decoder may round that down to a power of two. A rounded ratio of 0,
            // as with height 400 against 1000, behaves like 1.
            scaleWidth = Math.round((float) width / w);
            scaleHeight = Math.round((float) height / h);
            scale = (int) (scaleWidth < scaleHeight ? scaleWidth : scaleHeight);
        }
        opts.inSampleSize = scale;
        // The full decode uses the sample size and returns null if the file cannot be decoded.
        return bitmap = BitmapFactory.decodeFile(filePath, opts);
    }

    /**
     * 改变图片尺寸
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */

    public static Bitmap changeBitmapSize(Bitmap bitmap, float newWidth, float newHeight) {

        float width = bitmap.getWidth();

        float height = bitmap.getHeight();

        Matrix matrix = new Matrix();

        // Each axis is scaled independently, so the aspect ratio is not kept: scaling 200x100 to
        // 100x100 gives factors of 0.5 and 1.
        float scaleWidth = newWidth / width;

        float scaleHeight = newHeight / height;

        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // A path that is neither a file nor a directory, such as one that does not exist, is left
        // alone; the results of delete() are ignored.
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null on an I/O error. The directory is then deleted directly,
            // which succeeds only if it is empty.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            // Children are deleted first because a directory can only be deleted once it is empty.
            for (File childFile : childFiles) {
                deleteFile(childFile);
            }
            file.delete();
        }
    }


    /**
     * 读取txt输入流  并返回 String 对象
     *
     * @param inputStream
     * @return
     */
    public static String getStringFromTxt(InputStream inputStream) {

        InputStreamReader inputReader = null;
        try {
            // Bytes are decoded as UTF-8. The caller keeps ownership of the stream, which is not
            // closed here.
            inputReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line = "";
        StringBuffer Result = new StringBuffer("");
        try {
            // Every line, including the last, is followed by "\n", so "\r\n" endings become "\n"
            // and text without a trailing newline gains one.
            while ((line = bufReader.readLine()) != null)
                Result.append(line + "\n");
        } catch (IOException e) {
            // A read error discards any text read so far.
            return "";
        }
        return Result.toString();
    }


    public static String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width and disables zoom. The CSS shrinks
        // images wider than the screen to full width while keeping their aspect ratio. bodyHTML is
        // inserted verbatim.
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }


    //解析json数据
    public static <T> T get(String json, Class<T> objClass) {
        T befbean = null;
        try {
            // UPPER_CAMEL_CASE maps a Java field such as userName to the JSON key UserName. A new
            // Gson instance is built on each call.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
            befbean = gson.fromJson(json, objClass);
        } catch (JsonSyntaxException e) {
            Log.d("exception", e.getMessage());
            return null;
        }

        return befbean;
    }


}
