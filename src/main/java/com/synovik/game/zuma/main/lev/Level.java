/*
 * Holds one level's tuning read from XML and turns a final score into a star rating. parse must
 * run first: it clears and refills the speed modes, offsets both ball counts and derives all three
 * star thresholds from the offset finish count. getParm copies only the two ball counts into a
 * fresh ZFQEngineParam. getStar compares a score against the thresholds; before parse they are all
 * zero, so any non-negative score rates 3.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.synovik.game.zuma.lib.engine.ZFQEngineParam;
import com.synovik.game.zuma.lib.engine.ZFQSpeedMode;

import java.util.ArrayList;

public class Level {
	private int id;
	private int initBall;
	private int number;
	private float turnFactor;
	private float speedFactor;
	private int finishBall;
	private int step;
	private int star1Score;
	private int star3Score;
	private int star2Score;
	private ArrayList<ZFQSpeedMode> speedsList = new ArrayList<ZFQSpeedMode>();
   
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The Bf, Sf and St accessors read and write turnFactor, speedFactor and step; parse sets none
	 * of them.
	 */
	public float getBf() {
		return turnFactor;
	}

	public void setBf(float turnFactor) {
		this.turnFactor = turnFactor;
	}

	public float getSf() {
		return speedFactor;
	}

	public void setSf(float speedFactor) {
		this.speedFactor = speedFactor;
	}

	public int getIn() {
		return initBall;
	}

	public void setIn(int initBall) {
		this.initBall = initBall;
	}

	public int getSt() {
		return step;
	}

	public void setSt(int step) {
		this.step = step;
	}

	public int getPs() {
		return finishBall;
	}

	public void setPs(int finishBall) {
		this.finishBall = finishBall;
	}

	public int getS1() {
		return star1Score;
	}

	public void setS1(int star1Score) {
		this.star1Score = star1Score;
	}

	public int getS2() {
		return star2Score;
	}

	public void setS2(int star2Score) {
		this.star2Score = star2Score;
	}

	public int getS3() {
		return star3Score;
	}

	public void setS3(int star3Score) {
		this.star3Score = star3Score;
	}

	public int getNu() {
		return number;
	}

	public void setNu(int number) {
		this.number = number;
	}

	public void parse(ObjectMap<String, String> attributes,
			Array<XmlReader.Element> elements) {
		// Cleared first so that parsing the same object twice does not append a second set of
		// modes.
		speedsList.clear();
		// Stored ball counts are the XML values plus fixed offsets: in=20 stores 23, and ps=30
		// stores 40. parseInt throws if an attribute is missing or not an integer.
		setIn(Integer.parseInt(attributes.get("in"))+3);
		setPs(Integer.parseInt(attributes.get("ps"))+10);
		setNu(Integer.parseInt(attributes.get("nu")));
		// Thresholds scale with the stored, already offset finish count: ps=30 stores 40, which
		// gives 1600, 2000 and 2200.
		setS1(getPs() * 40);
		setS2(getPs() * 50);
		setS3(getPs() * 55);
		for(int i=0;i<elements.size;i++){
			XmlReader.Element ele = elements.get(i);
			ZFQSpeedMode mode = new ZFQSpeedMode(ele.getAttribute("name"),Float.valueOf(ele.getAttribute("freq")),Integer.valueOf(ele.getAttribute("step")));
			// Turn is the reciprocal of the element's bf: bf=4 gives 0.25, and bf=0 gives an
			// infinite float rather than an exception.
			mode.setTurn(1.0f/Float.valueOf(ele.getAttribute("bf")));
			speedsList.add(mode);
		}
	}

	public ZFQEngineParam getParm() {
		ZFQEngineParam param = new ZFQEngineParam();
		param.setInitBall(getIn());
		param.setFinishBall(getPs());
		
		return param;
	}

	/**
	 * Each threshold is an inclusive lower bound: with 1600/2000/2200, a score of 2000 rates 2 and
	 * 1599 rates 0.
	 */
	public int getStar(int sumScore) {
		if(sumScore<star3Score)
		{
			if(sumScore<star2Score)
			{
				if(sumScore<star1Score)
				{
					return 0;
				}else{
					return 1;
				}
			}else{
				return 2;
			}
		}
		else
		{
			return 3;
		}
	}

	public ArrayList<ZFQSpeedMode> getSpeedsList() {
		return speedsList;
	}

	public void setSpeedsList(ArrayList<ZFQSpeedMode> speedsList) {
		this.speedsList = speedsList;
	}
}
