/*
 * Holds one Milanix_camera reference, set once in the constructor.
 */
package com.milanix.desiTV;

final class CameraHolder 
{
	final Milanix_camera camera;
	
	CameraHolder(final Milanix_camera inCamera) {
		camera = inCamera;
	}
}
