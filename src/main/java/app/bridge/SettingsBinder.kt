/*
 * Copies one holder's layer properties onto a sink in a fixed order, so the binder can be passed
 * wherever a (SettingsSink) -> Unit block is expected.
 */
package app.bridge

/// Copies every value of a [SettingsHolder] onto the [SettingsSink] it is invoked with.
class SettingsBinder(@JvmField val source: SettingsHolder) : (SettingsSink) -> Unit {
  override fun invoke(sink: SettingsSink) {
    val t = source
    sink.setScaleX(t.scaleX)
    sink.setScaleY(t.scaleY)
    sink.setAlpha(t.alpha)
    sink.setTranslationX(t.translationX)
    sink.setTranslationY(t.translationY)
    sink.setShadowElevation(t.shadowElevation)
    sink.setRotationX(t.rotationX)
    sink.setRotationY(t.rotationY)
    sink.setRotationZ(t.rotationZ)
    sink.setCameraDistance(t.cameraDistance)
    sink.setTransformOrigin(t.transformOrigin)
    sink.setShape(t.shape)
    sink.setClip(t.clip)
    // The render effect is cleared rather than taken from the source, so every call leaves the
    // sink without one.
    sink.clearRenderEffect()
    sink.setAmbientShadowColor(t.ambientShadowColor)
    sink.setSpotShadowColor(t.spotShadowColor)
    sink.setCompositingStrategy(t.compositingStrategy)
  }
}
