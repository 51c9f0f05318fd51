/*
 * Stand-in for the Umeng feedback SDK's NotificationType. The stand-in never
 * receives developer replies, so the chosen type is only remembered by
 * UMFeedbackService; no notification or dialog is ever shown.
 */
package com.umeng.fb;

public enum NotificationType {
	/** New replies would be announced in the status bar. */
	NotificationBar,
	/** New replies would be announced in a dialog. */
	AlertDialog
}
