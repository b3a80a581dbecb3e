package rxhttp;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Stand-in for RxHttp, which no registry here serves: GET and form POST requests on OkHttp as RxJava
 * Observables. A relative url resolves against HttpUrl.apiUrl, the app's default domain. The call
 * runs on an IO thread and its result or error, an HTTP error status included, arrives on the main
 * thread.
 */
public class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> files = new LinkedHashMap<>();

    private RxHttp(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url, false);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, true);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RxHttp addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RxHttp addFile(String key, String path) {
        files.put(key, path);
        return this;
    }

    public Observable<String> asString() {
        return call(response -> response.body().string());
    }

    /**
     * Saves the answer at path and emits that path.
     */
    public Observable<String> asDownload(String path) {
        return call(response -> {
            try (BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
                sink.writeAll(response.body().source());
            }
            return path;
        });
    }

    private Observable<String> call(Reader read) {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                return read.read(response);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private interface Reader {
        String read(Response response) throws IOException;
    }

    private Request request() {
        okhttp3.HttpUrl.Builder address = okhttp3.HttpUrl.get(com.nortatia.http.HttpUrl.apiUrl).resolve(url).newBuilder();
        Request.Builder request = new Request.Builder();
        if (post) {
            // The body is multipart every time, even with no file added, whereas the library's
            // postForm sends a url-encoded form unless files are added.
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(form::addFormDataPart);
            files.forEach((key, path) -> {
                File file = new File(path);
                MediaType type = MediaType.parse(String.valueOf(URLConnection.guessContentTypeFromName(file.getName())));
                form.addFormDataPart(key, file.getName(), RequestBody.create(file, type));
            });
            request.post(form.build());
        } else {
            params.forEach(address::addQueryParameter);
        }
        headers.forEach(request::header);
        return request.url(address.build()).build();
    }
}
