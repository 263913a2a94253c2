package com.melleren.egoshe.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.melleren.egoshe.bean.albumPictureBean.AlbumBean;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机相册
 * Reads the device's pictures through MediaStore on a background thread and groups them by the
 * folder they are in (the album's name is that folder's name). The albums come back on the main thread through GetAlbumList. A task runs
 * once, so getHelper() hands out a new one for every load.
 */
public class PhotoAlbumHelper extends AsyncTask<Boolean, Void, List<AlbumBean>> {

    private Context context;
    private GetAlbumList getAlbumList;

    public static PhotoAlbumHelper getHelper() {
        return new PhotoAlbumHelper();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setGetAlbumList(GetAlbumList getAlbumList) {
        this.getAlbumList = getAlbumList;
    }

    /**
     * The Boolean the callers pass (false) changes nothing: every task reads MediaStore anew.
     */
    @Override
    protected List<AlbumBean> doInBackground(Boolean... params) {
        List<PictureBean> pictureList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PictureBean bean = new PictureBean();
                bean.setImageId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                bean.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                pictureList.add(bean);
            }
            cursor.close();
        }
        // Newest first, the same order as the camera roll in SelectPictureActivity. Albums keep the
        // order in which their first picture comes, so two loads give the same album positions.
        Collections.reverse(pictureList);
        Map<String, AlbumBean> albumMap = new LinkedHashMap<>();
        for (PictureBean bean : pictureList) {
            if (bean.getImagePath() == null) {
                continue;
            }
            File folder = new File(bean.getImagePath()).getParentFile();
            String key = folder == null ? "" : folder.getAbsolutePath();
            AlbumBean album = albumMap.get(key);
            if (album == null) {
                album = new AlbumBean();
                album.setImageList(new ArrayList<PictureBean>());
                albumMap.put(key, album);
            }
            album.getImageList().add(bean);
        }
        return new ArrayList<>(albumMap.values());
    }

    @Override
    protected void onPostExecute(List<AlbumBean> albumList) {
        if (getAlbumList != null) {
            getAlbumList.getAlbumList(albumList);
        }
    }

    public interface GetAlbumList {
        void getAlbumList(List<AlbumBean> albumList);
    }
}
