/*
 * Loads default lock properties by parsing the app_lock.json asset into LockProperties in
 * doInBackground, keeping the result in a field that onSuccess hands to the callback. onError only
 * logs the failure and does not call the callback.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.InputStream;

final class LoadDefaultLockTask extends BackgroundTask {
	@Override
	public final void doInBackground() throws Exception {
		InputStream inputStream = MainApplication.instance.getAssets().open("app_lock.json");
		this.lockProperties = ObjectMapperFactory.getObjectMapper().readValue(inputStream, LockProperties.class);
	}

	private LockDataSource.Callback callback;
	private LockProperties lockProperties;

	LoadDefaultLockTask(LockDataSource.Callback callback){
		super();
		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		this.callback.onResult(this.lockProperties);
	}

	@Override
	public final void onError(Throwable e) {
		LogFacade.log(e);
	}
}
