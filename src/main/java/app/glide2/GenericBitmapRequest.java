/*
 * Builds bitmap load requests for a model type by joining an InputStream loader and a
 * ParcelFileDescriptor loader into one StreamFileModelLoader. That loader is paired with a Glide
 * data provider for StreamFileWrapper to Bitmap and with a transcoder, all inside a LoadProvider.
 * The constructor decodes to Bitmap itself. transcode and the asBytes variants build a fresh
 * provider for another output class from the stored loaders and Glide, wrap it in a new
 * TypedRequestBuilder based on this one, and return what the stored OptionsApplier makes of it.
 */
package app.glide2;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;

import java.io.InputStream;

import loader.ModelLoader;
import loader.StreamFileModelLoader;
import loader.StreamFileWrapper;

import provider.DataLoadProvider;
import provider.LoadProvider;

import transcoder.BitmapBytesTranscoder;
import transcoder.ResourceTranscoder;

public class GenericBitmapRequest<ModelType> extends TypedRequestBuilder<ModelType, Bitmap> {
    public final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorModelLoader;
    public final Glide glide;
    public final RequestManager.OptionsApplier transcoderManager;
    public final ModelLoader<ModelType, InputStream> streamModelLoader;

    @SuppressWarnings("unchecked")
    public GenericBitmapRequest(RequestBuilder<ModelType, ?, ?, ?> other,
                                ModelLoader<ModelType, InputStream> streamModelLoader,
                                ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorModelLoader,
                                RequestManager.OptionsApplier transcoderFactory) {
        // The provider is built from other.glide because fields cannot be read before super; a
        // null transcoder makes buildProvider ask Glide for a Bitmap to Bitmap one.
        super(
                buildProvider(other.glide, streamModelLoader, fileDescriptorModelLoader, Bitmap.class, null /*transcoder*/),
                Bitmap.class,
                other
        );
        this.streamModelLoader = streamModelLoader;
        this.fileDescriptorModelLoader = fileDescriptorModelLoader;
        this.glide = other.glide;
        this.transcoderManager = transcoderFactory;
    }

    @SuppressWarnings("unchecked")
    public static <A, R> LoadProvider<A, StreamFileWrapper, Bitmap, R> buildProvider(Glide glide,
                                                                                    ModelLoader<A, InputStream> streamModelLoader,
                                                                                    ModelLoader<A, ParcelFileDescriptor> fileDescriptorModelLoader,
                                                                                    Class<R> transcodedClass,
                                                                                    ResourceTranscoder<Bitmap, R> transcoder) {
        // With neither loader there is nothing to fetch from, so null is returned and passed
        // straight on as the provider.
        if (streamModelLoader == null && fileDescriptorModelLoader == null) {
            return null;
        }

        // A caller's transcoder wins; only null falls back to Glide's transcoder from Bitmap to
        // transcodedClass.
        if (transcoder == null) {
            transcoder = glide.buildTranscoder(Bitmap.class, transcodedClass);
        }
        DataLoadProvider<StreamFileWrapper, Bitmap> bitmapProvider = glide.buildDataProvider(StreamFileWrapper.class, Bitmap.class);
        // One of the two loaders may still be null here.
        StreamFileModelLoader streamBitmapLoader = new StreamFileModelLoader<>(streamModelLoader,
                fileDescriptorModelLoader);
        return new LoadProvider<A, StreamFileWrapper, Bitmap, R>(streamBitmapLoader, transcoder, bitmapProvider);
    }

    public TypedRequestBuilder<ModelType, byte[]> asBytes() {
        return transcode(new BitmapBytesTranscoder(), byte[].class);
    }

    /**
     * Same as asBytes() but with the given compression format and quality for
     * BitmapBytesTranscoder.
     */
    public TypedRequestBuilder<ModelType, byte[]> asBytes(Bitmap.CompressFormat compressFormat, int quality) {
        return transcode(new BitmapBytesTranscoder(compressFormat, quality), byte[].class);
    }

    public <R> TypedRequestBuilder<ModelType, R> transcode(ResourceTranscoder<Bitmap, R> transcoder, Class<R> transcodeClass) {
        return transcoderManager.apply(
                new TypedRequestBuilder<ModelType, R>(
                        buildProvider(glide, streamModelLoader, fileDescriptorModelLoader, transcodeClass, transcoder),
                        transcodeClass, this
                )
        );
    }
}
