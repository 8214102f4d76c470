/*
 * Configures a looping, additively blended star-sprite particle effect that sprays in all
 * directions; make() returns an instance with room for 250 particles.
 */
package com.lc.guessTheWords.particle;

import com.lc.guessTheWords.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {
	public static ParticleSystem make() {
		return new ParticleFlower();
	}

	public ParticleFlower() {
		this(250);
	}

	protected ParticleFlower(int capacity) {
		super(capacity);

		// emit forever
		setDuration(-1.0f);

		// A base angle of 0 with a variance of 360 spreads emission over the full circle.
		setDirectionAngleVariance(0.0f, 360.0f);

		// speed of particles
		setSpeedVariance(90.0f, 10.0f);

		setRadialAccelerationVariance(-250, 0);
		setTangentialAccelerationVariance(60.0f, 10.0f);

		setLifeVariance(3.0f, 0.25f);

		setStartSizeVariance(35.0f, 10);
		setEndSizeVariance(20.0f, 10);

		// The emission rate equals capacity divided by lifetime, 250 / 3 ≈ 83 per second. New
		// particles therefore arrive about as fast as old ones expire, and the pool stays near
		// full.
		setEmissionRate(getMaxParticleCount() / getLife());

		setStartColorVariance(0.76f, 0.25f, 0.12f, 1.0f, 0.3f, 0.2f, 0.2f,
				0.2f);
		// The end colour is fully transparent black, so each particle fades out over its life.
		setEndColorVariance(0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f);

		setTexture(Texture2D.makePNG(R.drawable.stars));

		setBlendAdditive(true);
	}
}
