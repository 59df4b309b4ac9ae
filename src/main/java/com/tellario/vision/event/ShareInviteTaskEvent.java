package com.tellario.vision.event;

/**
 * Posted when a share task has been reported, so the earn-points page reloads its tasks.
 */
public class ShareInviteTaskEvent {
}
