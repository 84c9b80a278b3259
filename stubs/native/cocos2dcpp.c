/*
 * Stand-in for the native game library libcocos2dcpp (outside code, not rebuilt here). It holds
 * only the natives that the Java code calls, and writes what each got to android.util.Log under
 * the tag cocos2dcpp.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_dorbedor_eraseRectBN_JniTestHelper_setPackageName(
		JNIEnv *env, jclass cls, jstring packname) {
	const char *name = (*env)->GetStringUTFChars(env, packname, NULL);
	char text[512];
	snprintf(text, sizeof text, "setPackageName %s", name);
	(*env)->ReleaseStringUTFChars(env, packname, name);
	logLine(env, text);
}

JNIEXPORT void JNICALL Java_com_dorbedor_eraseRectBN_JniTestHelper_giveBuy(
		JNIEnv *env, jclass cls, jint id) {
	char text[64];
	snprintf(text, sizeof text, "giveBuy %d", (int) id);
	logLine(env, text);
}
