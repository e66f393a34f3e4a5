/*
 * Named speed setting holding an integer speed and a time derived from a turn value; ZFQRail
 * assigns these to slots by name.
 */
package com.synovik.game.zuma.lib.engine;

/**
 * @category 变速结构体
 */
public class ZFQSpeedMode {
	/**
	 * 转弯速度
	 */
	private float turn;
	
	private int speed;
	
	private float time;
	
	private String name;
	
	public ZFQSpeedMode(String name,float turn,int speed){
		this.speed = speed;
		// Reciprocal fixed at construction: turn 4 gives 0.25, turn 0 gives Infinity; setTurn
		// never changes it.
		this.time = 1f/turn;
		this.name = name;
	}
	
	public float getTurn() {
		return turn;
	}
	public void setTurn(float turn) {
		this.turn = turn;
	}
	public int getSpeed() {
		return speed;
	}
	public float getTime(){
		return time;
	}
	public String getName(){
		return name;
	}
}
