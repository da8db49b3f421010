// Stand-in for the Flutter embedding (TransparencyMode).
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
