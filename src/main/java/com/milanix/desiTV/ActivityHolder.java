/*
 * Holds a Milanix_proActivity reference, set once in the constructor and never reassigned.
 */
package com.milanix.desiTV;

final class ActivityHolder {
    final Milanix_proActivity activity;

	ActivityHolder(Milanix_proActivity aActivity) {
		activity = aActivity;
	}
}
