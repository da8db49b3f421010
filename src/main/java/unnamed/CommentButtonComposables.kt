/*
 * Holds one shared instance built from CommentButtonContent with a fixed integer key, so the same
 * lambda object is reused.
 */
package unnamed

public object CommentButtonComposables {
  @JvmField
  public val commentButtonContent: x1.a_2 = x1.a_2(854094679, CommentButtonContent, false)
}
