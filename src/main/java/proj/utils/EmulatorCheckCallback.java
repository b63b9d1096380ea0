/*
 * Callback contract: implementers receive a package name string through findEmulator.
 */
package proj.utils;

/**
 * 检查是否模拟器回调
 * */
public interface EmulatorCheckCallback {
    void findEmulator(String packageName);
}
