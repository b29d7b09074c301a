/*
 * Turns the Bundle result of a registration task into a string or an IOException. A
 * registration_id wins over an unregistered value. Otherwise the error field decides: RST becomes
 * INSTANCE_ID_RESET, any other error becomes the message, and a missing bundle or error gives
 * SERVICE_NOT_AVAILABLE.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

final class RegistrationContinuation implements Continuation {
    private final RegistrationRequest request;

    @Override
    public final Object then(Task task) throws Exception {
        // getResult rethrows a task failure of type IOException as it is.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String recievedID = bundle.getString("registration_id");
        if (recievedID != null) {
            return recievedID;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    RegistrationContinuation(RegistrationRequest param) {
        request = param;
    }
}
