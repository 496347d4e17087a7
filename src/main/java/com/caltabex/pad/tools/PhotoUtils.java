/*
 * Starts the system camera, gallery and crop screens with startActivityForResult, and turns the
 * Uris they give back into file paths or bitmaps. takePicture and cropImageUri write to a Uri the
 * caller supplies and grant read and write access on it, so the caller reads that Uri afterwards.
 * getPath maps document, content and file Uris to a filesystem path by querying the media DATA
 * column through getDataColumn. getBitmapFromUri decodes a Uri's content.
 */
package com.caltabex.pad.tools;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.InputStream;

/**
 * Camera, album and crop intents for the avatar and feedback photos, and reading the results.
 * The request codes come back to the caller's onActivityResult.
 */
public class PhotoUtils {
    private static final String TAG = "PhotoUtils";

    //拍照，照片写入 imageUri
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These flags give the camera app access to imageUri, which it needs when that Uri is a
        // FileProvider content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    //打开相册选图
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Crops orgUri into desUri with the system crop screen: aspect aspectX:aspectY, output
     * width x height, as JPEG.
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        //裁剪结果写到 desUri，不通过 Intent 返回
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file path behind an album Uri (a document, a media content Uri or a file Uri), or null
     * when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        // Document Uris encode the file in a document id whose form depends on the authority, so
        // each provider is handled in its own branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Ids look like "primary:DCIM/a.jpg": the part before the colon names the volume.
                // Only the primary volume is mapped, to the external storage root plus
                // "/DCIM/a.jpg"; any other volume falls through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    Log.i(TAG, "getPath: " + e.getMessage());
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Ids look like "image:42": the prefix picks the media table and 42 becomes the
                // _id argument. An unknown prefix leaves contentUri null, which makes
                // getDataColumn return null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the DATA column of the first row. A null Uri, a null or empty cursor, or any query
     * exception gives null, and the finally block closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            Log.i(TAG, "getDataColumn: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    //读取 Uri 对应的图片，读不到返回 null
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // Any failure, such as a missing file, is logged and turned into null rather than thrown.
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (input != null) {
                input.close();
            }
            return bitmap;
        } catch (Exception e) {
            Log.i(TAG, "getBitmapFromUri: " + e.getMessage());
            return null;
        }
    }
}
