/*
 * Declares the camerax.core.useCaseEventCallback config option and a dispatch method that takes
 * and returns a UseCase.write value.
 */
package o;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

public abstract interface UseCaseEventCallback extends CameraComponent
{
	public static final Config.write<UseCase.write> useCaseEventCallbackKey = new EventCallbackOption<>("camerax.core.useCaseEventCallback", UseCase.write.class, null);

	UseCase.write dispatch(UseCase.write useCaseStateCallback);
}
