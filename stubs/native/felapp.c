/* Stand-in for the native library "felapp": the JNI entry GameActivity calls, doing nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_solbelor_dragon_GameActivity_jniPassHander(JNIEnv *env, jobject self, jobject activity)
{
}
