/*
 * Raw HashMap subclass with no members of its own, so it behaves like a plain untyped HashMap.
 */
package com.tellario.vision.ui.article.fragment;

import java.util.HashMap;

public final class ParamsMap extends HashMap {
}
