package app;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
	private final AssetManager assetManager;
	private final ModelFactory<Data> modelFactory;
	

	public AssetUriLoader(AssetManager manager, final ModelFactory<Data> factory) {
		super();
		 this.assetManager = manager;
		 this.modelFactory = factory;
	}

	@Override
	public  ModelLoader.LoadData<Data> buildLoadData(Uri uri, final int width, final int height, final Options options) {
		// Strips the "file:///android_asset/" prefix.
		return new LoadData<Data>(new DiskHash(uri),
	                     modelFactory.createFetcher(assetManager,uri.toString().substring(22)));
    }


	@Override
	public boolean handles(Uri uri) {
		 // The isEmpty check must come first, because get(0) on an empty segment list would throw.
		 return 
                 "file".equals(uri.getScheme())
                 && !uri.getPathSegments().isEmpty()
                 && "android_asset".equals(uri.getPathSegments().get(0));
	}

	public interface ModelFactory<Data> {
		DataFetcher<Data> createFetcher(AssetManager assetManager, String assetPath);
	}
	
	/**
	 * Serves as both the loader factory and the fetcher factory, passing itself to each loader it
	 * builds.
	 */
	public static final class FileDescriptorFactory implements ModelLoaderFactory<Uri,ParcelFileDescriptor>, ModelFactory<ParcelFileDescriptor> {
		private final AssetManager assetManager;

		public FileDescriptorFactory(AssetManager assetManager) {
			super();
			this.assetManager = assetManager;
		}

		@Override
		public final ModelLoader<Uri, ParcelFileDescriptor> build(
				MultiModelLoaderFactory factory) {
			return new AssetUriLoader<ParcelFileDescriptor>(assetManager,this);
		}

		@Override
		public final DataFetcher<ParcelFileDescriptor> createFetcher(
				AssetManager assetManager, String assetPath) {
			return new FileDescriptorFetcher(assetManager, assetPath);
		}
		
	}
	
	/**
	 * Same dual role as FileDescriptorFactory, but its fetchers yield InputStreams.
	 */
	public static final class StreamFactory implements ModelLoaderFactory<Uri,InputStream>,ModelFactory<InputStream> {
		private final AssetManager assetManager;

		public StreamFactory(AssetManager manager) {
			assetManager = manager;
		}
		@Override
		public final ModelLoader<Uri, InputStream> build(
				MultiModelLoaderFactory factory) {
			return new AssetUriLoader<InputStream>(assetManager, this);
		}
		@Override
		public final DataFetcher<InputStream> createFetcher(
				AssetManager assetManager, String assetPath) {
			return new StreamFetcher(assetManager,assetPath);
		}
		
		
	}
	
}
