package dev.isxander.yacl3.api;

// Stand-in for the settings-screen library's controller: what the person at the screen enters
// becomes the value that the controller allows.
public interface ControllerBuilder<T> {
    T allowed(T entered);
}
