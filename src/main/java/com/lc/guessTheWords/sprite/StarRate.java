/*
 * Three star sprites spaced 35 units apart, each switched between the empty and full textures by
 * setRate according to a completion ratio.
 */
package com.lc.guessTheWords.sprite;

import com.lc.guessTheWords.core.GameSystem;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

public class StarRate extends Node
{
	Sprite star1,star2,star3;
	
	public StarRate()
	{
		star1=Sprite.make(GameSystem.tex_star_empty);
		star1.setPosition(-35,0);
		addChild(star1);

		star2=Sprite.make(GameSystem.tex_star_empty);
		star2.setPosition(0,0);
		addChild(star2);
		
		star3=Sprite.make(GameSystem.tex_star_empty);
		star3.setPosition(35,0);
		addChild(star3);
	}
	
	/**
	 * Below 0.1 shows no stars, below 0.4 one, below 0.8 two, and anything higher three. For
	 * example, 0.5 gives two stars and 1.0 gives three, while negative ratios fall into the first
	 * branch.
	 */
	public void setRate(float rate)
	{
		if(rate<0.1)
		{
			star1.setTexture(GameSystem.tex_star_empty);
			star2.setTexture(GameSystem.tex_star_empty);
			star3.setTexture(GameSystem.tex_star_empty);
		}else if(rate<0.4)
		{
			star1.setTexture(GameSystem.tex_star_full);
			star2.setTexture(GameSystem.tex_star_empty);
			star3.setTexture(GameSystem.tex_star_empty);			
		}else if(rate<0.8)
		{
			star1.setTexture(GameSystem.tex_star_full);
			star2.setTexture(GameSystem.tex_star_full);
			star3.setTexture(GameSystem.tex_star_empty);			
		}else
		{
			star1.setTexture(GameSystem.tex_star_full);
			star2.setTexture(GameSystem.tex_star_full);
			star3.setTexture(GameSystem.tex_star_full);						
		}
	}

}
