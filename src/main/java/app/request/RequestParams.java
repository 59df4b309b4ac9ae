package app.request;

import java.util.HashMap;

/** The form fields of a backend request, by name. */
public class RequestParams extends HashMap<String, Object> {
}
