/*
 * Runs one download per call to d(), holding it in the w3 registry under a fresh id until the
 * worker thread ends. A pause returns early with no end callback, and any failure, including a
 * non-2xx status, reaches callback.b on the main looper.
 */
package y3;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import r3.b_2;
import r3.e_2;
import r3.f_2;

/**
 * Stand-in for the downloader's task: d() fetches the url with an HTTP GET into dir/fileName on a
 * worker thread and calls back on the main looper, m on start, k on progress, the given callback
 * at the end. Setting o to PAUSED stops it.
 */
public class a {
    public final d_2 request;
    public r3.d_2 m;
    public r3.c_2 k;
    public volatile f_2 o = f_2.RUNNING;
    public int id;

    public final Handler main = new Handler(Looper.getMainLooper());

    public a(d_2 request) {
        this.request = request;
    }

    public int d(final b_2 callback) {
        id = w3.b_2.a().nextId.getAndIncrement();
        w3.b_2.a().a.put(id, this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(callback);
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.b(new r3.a(e));
                        }
                    });
                } finally {
                    w3.b_2.a().a.remove(id);
                }
            }
        }).start();
        return id;
    }

    public void download(final b_2 callback) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            final long total = connection.getContentLengthLong();
            if (m != null) {
                final r3.d_2 startListener = m;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        startListener.a();
                    }
                });
            }
            long done = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(request.dir, request.fileName))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (o == f_2.PAUSED) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (k != null && total > 0) {
                        final e_2 progress = new e_2(done, total);
                        final r3.c_2 progressListener = k;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.a(progress);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
    }
}
