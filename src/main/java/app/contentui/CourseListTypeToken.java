/*
 * Gson type token that keeps the element type of ArrayList of CourseItem.
 */
package app.contentui;

import app.courses.CourseItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CourseListTypeToken extends TypeToken<ArrayList<CourseItem>> {
}
