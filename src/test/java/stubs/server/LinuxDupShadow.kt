package stubs.server

import java.io.FileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinux

/**
 * The system calls' dup, which Robolectric's Linux leaves native (it answers null): the copy is the descriptor itself,
 * which reads the same file from the same offset, as a duplicate does. ExifInterface duplicates the descriptor of the
 * photo it reads. Set for every test (robolectric.properties): the system calls' object is made once for all the tests
 * that share a sandbox, with the shadow in force when it is made.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
class LinuxDupShadow : ShadowLinux() {

    @Implementation
    protected fun dup(fd: FileDescriptor): FileDescriptor = fd
}
