/*
 * Listens to the accelerometer while the activity is in the foreground, through a
 * ShakeSensorListener bound to this activity, and tracks whether a shake is running. initialize
 * looks up the sensor, onResume registers the listener at game rate, and onPause unregisters it
 * and resets the current image fragment's state.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.drarivo.wallpaper.ui.everyday.FragmentState;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;

/**
 * 摇一摇Activity
 */
public abstract class ShakeSensorActivity extends ImagePickActivity
{

	protected SensorManager sensorManager;
	protected Sensor accelerometer;
	protected boolean shaking;
	protected long lastShakeTime;
	protected float acceleration = 0.0f;
	private SensorEventListener sensorListener = new ShakeSensorListener(this);

	public boolean isShaking()
	{
		return this.shaking;
	}

	/**
	 * A shake is allowed only when neither the preview nor the share layer shows and no shake is
	 * running. A null layer counts as hidden.
	 */
	protected boolean canShake()
	{
		return (previewLayer == null || !previewLayer.isPreviewShown())
				&& (shareLayer == null || !shareLayer.isShareShown()) && (!isShaking());
	}

	@Override
	protected void initialize()
	{
		super.initialize();
		// 获取加速度传感器
		this.sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
		this.accelerometer = this.sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void setShaking(boolean shaking)
	{
		this.shaking = shaking;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		this.sensorManager.unregisterListener(sensorListener);

		try
		{
			ImageFragment imageFragment = (ImageFragment) imageController
					.executeMethod("getCurrImageFragment");
			if (imageFragment != null)
				imageFragment.updateState(0.0F, FragmentState.NONE);
			
		} catch (Throwable e)
		{
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		this.sensorManager.registerListener(sensorListener, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
	}

}
