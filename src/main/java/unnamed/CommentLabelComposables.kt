/*
 * Holds one shared instance built from CommentLabelText with a fixed integer key, so the same
 * lambda object is reused.
 */
package unnamed

public object CommentLabelComposables {
  @JvmField
  public val commentLabelContent: x1.a_2 = x1.a_2(-1652327015, CommentLabelText, false)
}
