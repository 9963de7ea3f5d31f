/*
 * Serves one HTTP request through a handler method found by reflection. handle stores the context
 * and session, builds arguments from the parameter annotations, invokes the method, and then turns
 * whatever the method wrote into the response. The write methods only record a response, so the
 * last one called wins, and a method that writes nothing yields 404. The cache and download
 * headers are added after the method returns, so setMaxAge and setAttachmentName work whether they
 * are called before or after a write.
 */
package com.brivivan.server.http.handlers.annotation;

import android.content.Context;

import com.google.gson.Gson;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Base of the HTTP handlers: a fresh instance serves one request through its method marked with
 * {@link HMethod}, whose parameters come from {@link QInt} and {@link QString}; the method answers
 * through the write methods.
 */
public abstract class AnnotationHandler {

    private static final String MIME_JSON = "application/json; charset=utf-8";
    private static final String MIME_TEXT = "text/plain; charset=utf-8";

    protected Context context;

    private NanoHTTPD.IHTTPSession session;
    private Response response;
    private int maxAge = -1;
    private String attachmentName;

    public final Response handle(Context context, NanoHTTPD.IHTTPSession session, Method method)
            throws Exception {
        this.context = context;
        this.session = session;
        // The session must be stored before this call because arguments reads it. Exceptions
        // thrown by the handler come out wrapped in InvocationTargetException and propagate to the
        // caller.
        method.invoke(this, arguments(method));
        if (response == null) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_TEXT, "Not Found");
        }
        // maxAge is -1 by default, so no Cache-Control header is sent unless setMaxAge was called;
        // a value of 0 sends max-age=0.
        if (maxAge >= 0) {
            response.addHeader("Cache-Control", "max-age=" + maxAge);
        }
        if (attachmentName != null) {
            response.addHeader("Content-Disposition", "attachment; filename=\"" + attachmentName + "\"");
        }
        return response;
    }

    private Object[] arguments(Method method) {
        // The rest of the path is cut by length only, so path "/apk/" with URI "/apk/a.apk" gives
        // "a.apk". The prefix itself is not compared.
        String rest = session.getUri().substring(method.getAnnotation(HMethod.class).path().length());
        @SuppressWarnings("deprecation")
        Map<String, String> query = session.getParms();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[annotations.length];
        // Each parameter takes its value from the QInt or QString annotation it carries. A
        // parameter with neither annotation is passed null.
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof QInt) {
                    args[i] = parseInt(query.get(((QInt) annotation).name()));
                } else if (annotation instanceof QString) {
                    QString qString = (QString) annotation;
                    args[i] = qString.fromPath() ? rest : query.get(qString.name());
                }
            }
        }
        return args;
    }

    private static int parseInt(String value) {
        try {
            // The value is trimmed before parsing, so " 12 " gives 12. A missing value, a
            // non-number such as "12a", or a number beyond int range all give 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected void writeJson(Object object) {
        response = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, MIME_JSON, new Gson().toJson(object));
    }

    protected void writeString(String text) {
        response = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, MIME_TEXT, text);
    }

    protected void writeBytes(byte[] bytes) {
        // The MIME type is guessed from the request URI's extension, not from the bytes
        // themselves.
        response = NanoHTTPD.newFixedLengthResponse(Response.Status.OK,
                NanoHTTPD.getMimeTypeForFile(session.getUri()), new ByteArrayInputStream(bytes), bytes.length);
    }

    protected void writeFile(String path) {
        File file = new File(path);
        try {
            // A missing file makes FileInputStream throw FileNotFoundException, an IOException,
            // before length is read. That case gives a 404 carrying the exception message.
            response = NanoHTTPD.newFixedLengthResponse(Response.Status.OK,
                    NanoHTTPD.getMimeTypeForFile(path), new FileInputStream(file), file.length());
        } catch (IOException e) {
            response = NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_TEXT, e.getMessage());
        }
    }

    /**
     * Lets the PC cache the answer for this many seconds.
     */
    protected void setMaxAge(int seconds) {
        maxAge = seconds;
    }

    /**
     * Makes the answer a download saved under this name.
     */
    protected void setAttachmentName(String name) {
        attachmentName = name;
    }
}
