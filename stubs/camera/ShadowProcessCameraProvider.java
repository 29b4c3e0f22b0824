// Part of the camera stand-in (see CameraStandIn): the device has a back and a front camera, so binding use cases to them succeeds.
package stubs.camera;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProcessCameraProvider.class)
public class ShadowProcessCameraProvider {
    @Implementation
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return null;
    }

    @Implementation
    public void unbindAll() {}
}
