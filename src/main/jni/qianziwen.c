/* SettingActivity.init(): connectTapjoy with the keys the build defines, empty when none. */
#include <jni.h>

#ifndef TAPJOY_APP_ID
#define TAPJOY_APP_ID ""
#endif
#ifndef TAPJOY_SECRET_KEY
#define TAPJOY_SECRET_KEY ""
#endif

JNIEXPORT void JNICALL Java_com_mivibex_qianziwen_SettingActivity_init(JNIEnv *env, jobject self)
{
	jmethodID connect = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self),
			"connectTapjoy", "(Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, self, connect, (*env)->NewStringUTF(env, TAPJOY_APP_ID),
			(*env)->NewStringUTF(env, TAPJOY_SECRET_KEY));
}
