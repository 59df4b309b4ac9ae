/*
 * Declares no fields or methods; an instance carries only its class.
 */
package com.tellario.vision.event;

public class WordPronunciationEvent {
}
