// Stand-in for WiEngine's particle system: keeps its capacity and life; no particles are drawn.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;

public class ParticleSystem extends Node {
	private final int maxParticleCount;
	private float life;

	protected ParticleSystem(int capacity) {
		maxParticleCount = capacity;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public float getLife() {
		return life;
	}

	/**
	 * Variance ignored here, unlike WiEngine.
	 */
	public void setLifeVariance(float life, float variance) {
		this.life = life;
	}
}
