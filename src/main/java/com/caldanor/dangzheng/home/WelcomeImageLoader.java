/*
 * Keeps a local folder of welcome images in step with a server list. loadWelcomeImages posts a
 * request built by WelcomeXml and parses the response into WelcomeImage entries.
 * updateWelcomeImages compares those entries with the files under the data folder's "welcome"
 * directory. If any image is missing or the file count differs, it starts a background task. That
 * task downloads each missing image, then deletes files that match no listed image. Each file is
 * named by the image's sort value followed by its URL with separator characters replaced by
 * underscores.
 */
package com.caldanor.dangzheng.home;

import android.os.AsyncTask;

import com.caldanor.dangzheng.base.Constants;
import com.caldanor.dangzheng.exception.ServerResponseException;
import com.caldanor.dangzheng.welcome.WelcomeImage;
import com.caldanor.dangzheng.welcome.WelcomeXml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.caldanor.android.base.DeviceParamters;
import org.caldanor.android.base.ServerAddress;
import org.caldanor.android.http.HttpClient;
import org.caldanor.android.http.HttpClientCallback;
import org.caldanor.android.util.LogUtil;

public class WelcomeImageLoader {

    private String TAG = "WelcomeImageLoader";
    /**
     * Shared between iterations of the download loop: set from each response's content length and
     * checked in that download's finally block. A value of -1 means the length is unknown.
     */
    private long fileLength;

    public void loadWelcomeImages() {

        final WelcomeXml xml = new WelcomeXml();
        HttpClient httpClient = new HttpClient();
        String data = xml.generateCommonRequestXml();
        String url = ServerAddress.getInstance().bind(Constants.DangZheng2HttpURL.LOAD_WELCOME_IMAGE_URL);
        httpClient.sendRequest(url, data, new HttpClientCallback() {

            @Override
            public void onResponse(String result, String url) {
                LogUtil.d(TAG, result);
                try {
                    List<WelcomeImage> imageList = xml.convertResponseToWelcomeImages(result);
                    // A ServerResponseException is swallowed, so a bad response leaves the
                    // existing images untouched.
                    updateWelcomeImages(imageList);
                } catch (ServerResponseException e) {
                }
            }
        });

    }

    private void updateWelcomeImages(List<WelcomeImage> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        // getDataFolder is concatenated directly with "welcome", so it is expected to end with a
        // separator.
        String path = DeviceParamters.getInstance().getDataFolder() + "welcome";
        File imageFolder = new File(path);
        imageFolder.mkdirs();
        File[] imageFiles = imageFolder.listFiles();
        // Nothing is downloaded when the folder cannot be listed.
        if (imageFiles != null) {
            boolean allImagesExist = true;
            for (WelcomeImage wi : imageList) {//比较一遍，看那些图片不存在的，不存在的就下载
                // Counts files whose name differs from this image's expected name. If it equals
                // the file count, no file matches. For example, 3 files with no match give flag 3,
                // so the image is missing.
                int flag = 0;
                for (int i = 0; i < imageFiles.length; i++) {
                    String fileName = imageFiles[i].getName();
                    String imageName = wi.getSort() + changeUrlToName(wi.getUrl());
                    if (!fileName.equals(imageName)) {
                        flag++;
                    }
                }
                if (flag == imageFiles.length) {
                    allImagesExist = false;
                    break;
                }
            }
            // Download is skipped only when every image exists and there are no extra files.
            // Otherwise the task runs, both fetching missing images and pruning extras.
            if (allImagesExist && imageList.size() == imageFiles.length) {
                return;
            }

            ImageDownloadAsyncTask task = new ImageDownloadAsyncTask();
            task.execute(imageList);
        }
    }

    /**
     * 将图片地址转化为图片名称
     */
    private String changeUrlToName(String url) {
        String name = url.replaceAll(":", "_").replaceAll("//", "_").replaceAll("/", "_").replaceAll("=", "_").replaceAll(",", "_").replaceAll("&", "_");

        // replaceAll takes a regex, and ? is a metacharacter, so it is quoted. The example then
        // ends as http__a.com_x_y_1.
        return name.replaceAll(Pattern.quote("?"), "_").replaceAll(" ", "_");
    }

    private final class ImageDownloadAsyncTask extends AsyncTask<Object, Integer, File> {

        @Override
        protected File doInBackground(Object... params) {
            // The single parameter is the image list passed to execute.
            List<WelcomeImage> imageList = (List<WelcomeImage>) params[0];
            for (WelcomeImage wi : imageList) {
                String path = DeviceParamters.getInstance().getDataFolder() + "welcome";
                String name = wi.getSort() + changeUrlToName(wi.getUrl());
                // Only images with no file of the expected name are fetched; existing files are
                // not re-checked.
                if (!new File(path + "/" + name).exists()) {

                    File folder = new File(path);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    URL url = null;
                    HttpURLConnection urlConnection = null;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    File file = null;
                    try {
                        try {
                            url = new URL(wi.getUrl());
                            urlConnection = (HttpURLConnection) url.openConnection();
                            urlConnection.setRequestMethod("GET");
                            urlConnection.setConnectTimeout(10 * 1000);

                            fileLength = urlConnection.getContentLength();

                            inputStream = urlConnection.getInputStream();

                            fileLength = urlConnection.getContentLength();


                            File fileTem = new File(path, name);
                            if (!fileTem.exists()) {
                                fileTem.createNewFile();
                            }
                            file = fileTem;
                            fileOutputStream = new FileOutputStream(file);
                            int length = -1;
                            byte[] buf = new byte[512];

                            long starttime = System.currentTimeMillis();
                            while ((length = inputStream.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, length);
                                // Aborts a download that takes more than 600000 ms (10 minutes) to
                                // write. The thrown exception reaches the catch below.
                                if ((System.currentTimeMillis() - starttime) > 600000) {//写入超时
                                    LogUtil.d("NetImageView", "写入文件超时" + params[0]);
                                    throw new Exception();
                                }
                            }
                            fileOutputStream.flush();
                        } catch (Exception e) {
                            if (file != null) {
                                file.delete();
                                file = null;
                            }
                        }
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // A finished file whose size differs from the reported content length is
                        // deleted as truncated. With unknown length (-1), the check is skipped.
                        if (file != null && fileLength != -1 && file.length() != fileLength) {
                            file.delete();
                        }
                    }
                }
            }
            // Collects, then deletes, every file in the folder whose name matches no image in the
            // current list, so stale images from earlier lists are removed.
            ArrayList<File> temoFiles = new ArrayList<File>();
            String path = DeviceParamters.getInstance().getDataFolder() + "welcome";
            File folder = new File(path);
            File[] files = folder.listFiles();
            for (File f1 : files) {
                //删除不在图片列表中的文件
                boolean flag = true;
                for (WelcomeImage wi : imageList) {
                    String fileName = wi.getSort() + changeUrlToName(wi.getUrl());
                    if (files != null) {
                        if (f1.getName().equals(fileName))
                            flag = false;
                    }
                }
                if (flag) {
                    temoFiles.add(f1);
                }
            }
            for (int i = 0; i < temoFiles.size(); i++) {
                temoFiles.get(i).delete();
            }

            // The result is not used; the task's only output is the folder contents.
            return null;

        }

    }

}
