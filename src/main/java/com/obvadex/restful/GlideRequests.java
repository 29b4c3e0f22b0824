/*
 * Builds Glide loads whose builders are GlideRequest objects and whose default options are held as
 * GlideOptions. Every typed builder starts in as(), which creates a GlideRequest bound to this
 * manager. The asBitmap, asGif and downloadOnly overrides cast what the parent returns, which
 * relies on the parent building those requests through the overridden as(). Each load overload
 * passes its model to the requestDrawable overload of the same parameter type, which creates a
 * fresh Drawable builder through asDrawable() and loads the model into it. The loadObject
 * overloads return that same builder typed as Object. Default options go through
 * setRequestOptions, which turns any plain RequestOptions into a GlideOptions before storing it.
 */
package com.obvadex.restful;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URL;

import gif.GifDrawable;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;

import request.RequestListener;
import request.RequestOptions;

/**
 * A {@link RequestManager} that creates {@link GlideRequest} instances and keeps its default
 * options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    /**
     * Passes all four arguments to the parent unchanged and keeps no state of its own.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // must override to return our implementation
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        // Returning this instead of the parent's result keeps a chain of calls typed as
        // GlideRequests, so builder methods declared here stay reachable.
        super.addDefaultRequestListener(listener);
        return this;
    }

    // must override to return our implementation
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions options) {
        // Runs under the same monitor as the parent call and returns this for chaining, like
        // addDefaultRequestListener.
        super.applyDefaultRequestOptions(options);
        return this;
    }

    /**
     * Goes through the overridden setRequestOptions, so options that are not GlideOptions are
     * wrapped before they become the defaults.
     */
    @NonNull
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        synchronized (this) {
            synchronized (this) {
                setRequestOptions(options);
            }
        }
        return this;
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // A GlideOptions is stored as given. Any other RequestOptions is copied into a new
        // GlideOptions with apply, so the stored defaults keep the GlideOptions type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every GlideRequest created by this class comes from here, bound to this manager's glide
        // instance and context. The resource class decides what the request decodes to.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds only because the parent builds its Bitmap request through the overridden
        // as().
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public RequestBuilder asFile() {
        // Returns the same builder as asFileRequest, typed as a raw RequestBuilder.
        return asFileRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFileRequest() {
        // Turns on skipMemoryCacheOf(true), so File results are never kept in the memory cache.
        // asDrawableRequest adds no such option.
        return (GlideRequest<File>) as(File.class).apply(RequestOptions.skipMemoryCacheOf(true));
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawableRequest() {
        // Every requestDrawable overload builds on this plain Drawable builder.
        return as(Drawable.class);
    }

    @NonNull
    @CheckResult
    public RequestBuilder download(@Nullable Object model) {
        return downloadRequest(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> downloadRequest(@Nullable Object model) {
        // The nullable model is handed straight to load on a fresh downloadOnly builder, so the
        // result resolves to a File.
        return (GlideRequest<File>) downloadOnly().load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        // The same cast reasoning as asBitmap applies to the File request built by the parent.
        return (GlideRequest<File>) super.downloadOnly();
    }


    //====================创建新的链式请求====================start//

    /**
     * 设置默认请求选项作为管理器
     *
     * @param toSet 要设置的请求选项
     * @return 返回设置后的请求管理器
     */
    @NonNull
    public RequestManager setDefaultRequestOptionsAsManager(
            @NonNull RequestOptions toSet) {
        // 设置默认请求选项
        return setDefaultRequestOptions(toSet);
    }

    /**
     * 使用Bitmap作为模型加载图像
     *
     * @param bitmap 要加载的Bitmap
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        // 创建请求
        return requestDrawable(bitmap);
    }

    /**
     * 使用Drawable作为模型加载图像
     *
     * @param resourceId 要加载的Drawable
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Drawable resourceId) {
        // The Drawable model passes to requestDrawable(Drawable). The overload is picked from the
        // argument's static type at compile time.
        return requestDrawable(resourceId);
    }

    /**
     * 使用String作为模型加载图像
     *
     * @param resourceId 要加载的资源 String
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String resourceId) {
        // A String model goes to requestDrawable(String). The same String held in an Object
        // variable would go to the Object overload.
        return requestDrawable(resourceId);
    }

    /**
     * 使用Uri作为模型加载图像
     *
     * @param resourceId 要加载的资源 Uri
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri resourceId) {
        // 创建请求
        return requestDrawable(resourceId);
    }

    /**
     * 使用File作为模型加载图像
     *
     * @param resourceId 要加载的资源File
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File resourceId) {
        // 创建请求
        return requestDrawable(resourceId);
    }

    /**
     * 使用资源ID作为模型加载图像
     *
     * @param resourceId 要加载的资源ID
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(
            @DrawableRes @RawRes @Nullable Integer resourceId) {
        // 创建请求
        return requestDrawable(resourceId);
    }

    /**
     * 使用URL作为模型加载图像
     *
     * @param url 要加载的资源URL
     * @return 返回Drawable请求
     */
    @Deprecated
    @CheckResult
    public RequestBuilder load(@Nullable URL url) {
        // 创建请求
        return requestDrawable(url);
    }

    /**
     * 使用字节数组作为模型加载图像
     *
     * @param resourceId 要加载的字节数组
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable byte[] resourceId) {
        // 创建请求
        return requestDrawable(resourceId);
    }

    /**
     * 使用任意对象作为模型加载图像
     *
     * @param model 要加载的模型
     * @return 返回Drawable请求
     */
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        // 创建请求
        return requestDrawable(model);
    }


    //====================加载Bitmap====================
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@Nullable Bitmap model) {
        // Each call gets a new builder from asDrawable, so options set on one returned request
        // never leak into another. The cast holds because asDrawable returns the GlideRequest
        // built by as(Drawable.class).
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    //====================加载Drawable====================
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@Nullable Drawable model) {
        // Works like the Bitmap overload: a new Drawable builder with this Drawable as its model.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    //====================加载String====================
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@Nullable String model) {
        // Loads the String model into a new Drawable builder.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    //====================加载Uri====================
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@Nullable Uri model) {
        // Loads the Uri model into a new Drawable builder.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    //====================加载File====================
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@Nullable File model) {
        // Loads the File model into a new Drawable builder.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    //====================加载Integer====================
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@DrawableRes @RawRes @Nullable Integer model) {
        // The annotations mark the Integer as a drawable or raw resource id, and the id is loaded
        // as the model.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> requestDrawable(@Nullable URL model) {
        // Kept deprecated to match the URL load overload. It builds the request the same way as
        // the other overloads.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@Nullable byte[] model) {
        // The byte array itself becomes the model of a new Drawable builder.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> requestDrawable(@Nullable Object model) {
        // Catches every model type without its own overload, plus typed values held in Object
        // variables.
        return (GlideRequest<Drawable>) asDrawable().load(model);
    }

    //====================创建新的链式请求====================end//

    //====================加载Bitmap====================
    @CheckResult
    @NonNull
    public Object loadObject(@Nullable Bitmap model) {
        // Returns the GlideRequest from requestDrawable typed only as Object. Callers must cast it
        // back to use the builder.
        return requestDrawable(model);
    }

    //====================加载Drawable====================
    @CheckResult
    @NonNull
    public Object loadObject(@Nullable Drawable model) {
        // Same builder as requestDrawable(Drawable), typed as Object.
        return requestDrawable(model);
    }

    //====================加载String====================
    @CheckResult
    @NonNull
    public Object loadObject(@Nullable String model) {
        // Same builder as requestDrawable(String), typed as Object.
        return requestDrawable(model);
    }

    //====================加载Uri====================
    @CheckResult
    @NonNull
    public Object loadObject(@Nullable Uri model) {
        // Same builder as requestDrawable(Uri), typed as Object.
        return requestDrawable(model);
    }

    //====================加载File====================
    @CheckResult
    @NonNull
    public Object loadObject(@Nullable File model) {
        // Same builder as requestDrawable(File), typed as Object.
        return requestDrawable(model);
    }

    //====================加载Integer====================
    @CheckResult
    @NonNull
    public Object loadObject(@DrawableRes @RawRes @Nullable Integer model) {
        // Same builder as requestDrawable(Integer), typed as Object.
        return requestDrawable(model);
    }

    @Deprecated
    @CheckResult
    public Object loadObject(@Nullable URL model) {
        // Same builder as requestDrawable(URL), typed as Object.
        return requestDrawable(model);
    }

    @CheckResult
    @NonNull
    public Object loadObject(@Nullable byte[] model) {
        // Same builder as requestDrawable(byte[]), typed as Object.
        return requestDrawable(model);
    }

    @CheckResult
    @NonNull
    public Object loadObject(@Nullable Object model) {
        // Same builder as requestDrawable(Object), typed as Object.
        return requestDrawable(model);
    }
}
