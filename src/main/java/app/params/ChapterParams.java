package app.params;

import java.util.HashMap;

/** Form fields of a chapter request (e.g. book_chapter_ids), sent as the request's field map. */
public final class ChapterParams extends HashMap<String, Object> {
}
