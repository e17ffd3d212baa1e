/*
 * Holds what every controller shares for talking to the REST service: the credential whose host
 * starts each URL, the shared Gson, and blocking request helpers on JalvoFen.okHttpClient.
 * bodyPost and jsonGet read the whole reply as text and close the response. On a non-2xx code they
 * throw HttpCodeException carrying the status and body. jsonPost and jsonGet parse the text as
 * JSON, while getStream returns an open byte stream for a full URL without the direct/ prefix.
 */
package controller.abstracts;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import exceptions.HttpCodeException;
import exceptions.NotImplementedException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import jalvoFen.JalvoFen;
import jalvoFen.SakaiCredential;

/**
 * Base for the controllers. Every request goes through the shared JalvoFen.okHttpClient, and each
 * path is appended to the credential's host followed by "direct/".
 */
public abstract class AbstractController {
    @NotNull
    protected final SakaiCredential credential;
    @NotNull
    protected final Gson gson;

    protected AbstractController(@NotNull SakaiCredential credential) {
        // Every controller takes its Gson from JalvoFen.getGSON, so all parsing follows that one
        // instance's settings.
        this.gson = JalvoFen.getGSON();
        this.credential = credential;
    }

    @NotNull
    protected String bodyPost(@NotNull String path) throws HttpCodeException, IOException {
        // The host string is joined straight to direct/ and the path, so it must end with a slash
        // for a well-formed URL. The POST sends an empty body with no media type.
        Request.Builder requestBuilder = new Request.Builder()
                .url(credential.host.toString() + "direct/" + path)
                .post(RequestBody.create(null, new byte[0]));
        Response response = JalvoFen.okHttpClient.newCall(requestBuilder.build()).execute();
        // The body is read in full before the response is closed, because a closed body cannot be
        // read; the code used in the check below is still available afterwards.
        String responseBody = response.body().string();
        response.close();
        if (!response.isSuccessful()) {
            throw new HttpCodeException(response.code(), responseBody);
        }
        return responseBody;
    }

    protected JsonElement jsonGet(@NotNull String path) throws HttpCodeException, IOException {
        Request.Builder requestBuilder = new Request.Builder()
                .url(credential.host.toString() + "direct/" + path)
                .get();
        Response response = JalvoFen.okHttpClient.newCall(requestBuilder.build()).execute();
        String responseBody = response.body().string();
        response.close();
        if (!response.isSuccessful()) {
            throw new HttpCodeException(response.code(), responseBody);
        }
        // A reply that is not valid JSON makes JsonParser throw Gson's own parse exception rather
        // than HttpCodeException.
        return new JsonParser().parse(responseBody);
    }

    protected JsonElement jsonPost(@NotNull String path) throws HttpCodeException, IOException {
        // Sends the same request and handles errors the same way as bodyPost, then parses the
        // returned text as JSON.
        return new JsonParser().parse(bodyPost(path));
    }

    protected JsonElement jsonPut(@NotNull String path) throws HttpCodeException {
        throw new NotImplementedException();
    }

    protected JsonElement jsonDelete(@NotNull String path) throws HttpCodeException {
        throw new NotImplementedException();
    }

    protected InputStream getStream(@NotNull String url) throws IOException {//converte a string em URL
        // new URL throws MalformedURLException, an IOException, for a string that is not a valid
        // URL.
        return getStream(new URL(url));
    }
    protected InputStream getStream(@NotNull URL url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // A successful response is left open so the stream can still be read. Whoever takes the
        // stream owns it and must close it.
        Response response = JalvoFen.okHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // On failure no stream is handed back, so the body is read and the response is closed
            // here.
            String responseBody = response.body().string();
            response.close();
            throw new HttpCodeException(response.code(), responseBody);
        }
        return response.body().byteStream();
    }
}
