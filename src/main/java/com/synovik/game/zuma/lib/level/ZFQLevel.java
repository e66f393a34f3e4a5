/*
 * Loads one level's layout JSON from internal files and builds game objects from the first map in
 * it: the frog, the rails as point lists, and engine ball counts. getRails fills the list that
 * getChallengeScore counts, so it must run first. Static helpers turn level numbers into stage
 * numbers, with 12 levels per page unless setLevelPage changes that.
 */
package com.synovik.game.zuma.lib.level;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.lib.engine.ZFQEngineParam;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.json.ZFQJSONUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ZFQLevel {
	private static final String LEVEL_PATH = "data/level";
	public static int CURRENT_MODE = 1;
	public static int CURRENT_MODE_OFFSET = 0;
	private static int curLevelPage = 12;

	private List _layoutArray = null;
	private int id = 0;

	private int stageid = 1;
	private int railtype = 0;
	private int lotus = 0;
	private int mapid = 1;

	public int getId() {
		return id;
	}

	public ZFQLevel(String file) {
		readLayoutArray(file);
	}

	public ZFQLevel(int level) {
		createLayout(level);
	}

	/**
	 * With CURRENT_MODE 1, offset 0 and level 5, this reads "data/level1/leve5.json", and
	 * getMapFile later gives "data/stage1/m5.json". The method always returns false.
	 */
	private boolean createLayout(int level) {
		id = level;
		String pat = LEVEL_PATH + CURRENT_MODE + "/";
		mapid = level;
		stageid = CURRENT_MODE;
		String file = pat + "leve" + (CURRENT_MODE_OFFSET + level);
		readLayoutArray(file);
		return false;
	}

	public static int levToStageEx(int level) {
		return level - CURRENT_MODE_OFFSET;
	}

	public float toFloat(Object value) {
		return Float.parseFloat(value.toString());
	}

	public int toInt(Object value) {
		return Integer.parseInt(value.toString());
	}

	/**
	 * The frog starts at (x, y), which is also its first move point. A y2 key adds a second move
	 * point. Otherwise the optional x2 and x3 values go to setCanmove and setCanmovex.
	 */
	public ZFQFrog getFrog() {
		Map map = (Map) _layoutArray.get(0);
		Map frog = (Map) map.get("frog");
		ZFQFrog en = new ZFQFrog();
		if (frog.get("lotus") != null) {
			lotus = toInt(frog.get("lotus"));
			if (lotus == 1) {
				en.showLotus();
			}
		}
		en.setXY(toFloat(frog.get("x")), toFloat(frog.get("y")));
		en.addMovePoint(toFloat(frog.get("x")), toFloat(frog.get("y")));
		if (frog.get("y2") != null) {
			en.addMovePoint(toFloat(frog.get("x2")), toFloat(frog.get("y2")));
		} else {
			if (frog.get("x2") != null) {
				en.setCanmove(toFloat(frog.get("x2")));
			}
			if (frog.get("x3") != null) {
				en.setCanmovex(toFloat(frog.get("x3")));
			}
		}
		return en;
	}

	/**
	 * Reads key "rail" + idx, so numbering starts at "rail1". A missing key returns null, which
	 * ends the loop in getRails. Each point becomes {x, y, z}, with z 0 when absent.
	 */
	public ZFQRail getRail(int idx) {
		Map map = (Map) _layoutArray.get(0);
		if (map.get("railtype") != null) {
			railtype = toInt(map.get("railtype"));
		}
		List rails = (List) map.get("rail" + idx);
		if (rails != null) {
			Vector<double[]> xmap = new Vector<double[]>();
			int inx = 0;
			for (Object pa : rails) {
				Map parr = (Map) pa;
				double xx = toFloat(parr.get("x"));
				double yy = toFloat(parr.get("y"));
				// out-of-range coordinates are stored with an offset
				if (xx > 10000 || xx < -10000) {
					// The offset pair depends on the point's position in the list: even positions
					// get the first pair and odd positions the second.
					if (inx % 2 == 0) {
						xx += 335210;
						yy += 528880;
					} else {
						xx += 521330;
						yy += 888520;
					}
				}

				// Under railtype 1, a y of 100 becomes 380.
				if (railtype == 1) {// mirror y
					yy = 480 - yy;
				}
				if (railtype == 2) {// mirror x
					xx = 800 - xx;
				}
				if (railtype == 3 && idx == 2) {// mirror y of second rail
					yy = 480 - yy;
				}
				double[] aa = new double[3];
				aa[0] = xx;
				aa[1] = yy;
				if (parr.get("z") != null) {
					aa[2] = toFloat(parr.get("z"));
				} else {
					aa[2] = 0;
				}
				inx++;
				xmap.addElement(aa);
			}
			ZFQRail en = new ZFQRail(xmap);
			xmap.clear();
			return en;
		}
		return null;
	}

	private ArrayList<ZFQRail> rails = new ArrayList<ZFQRail>();

	public ArrayList<ZFQRail> getRails(int level) {
		int inx = 1;
		while (true) {
			ZFQRail rail = getRail(inx);
			if (rail != null) {
				rails.add(rail);
			} else {
				break;
			}
			inx++;
		}
		return rails;
	}

	/**
	 * Lines are joined without separators before parsing. On any exception the stack trace is
	 * printed and _layoutArray stays null.
	 */
	private void readLayoutArray(String strFile) {
		try {
			InputStream input = Gdx.files.internal(strFile + ".json").read();
			BufferedReader br = new BufferedReader(new InputStreamReader(input));
			StringBuilder buffer = new StringBuilder();
			String s;

			while ((s = br.readLine()) != null) {
				buffer.append(s);
			}
			_layoutArray = ZFQJSONUtils.listFromJSONString(buffer.toString());
			br.close();
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getMapFile() {
		return "data/stage" + stageid + "/m" + mapid + ".json";
	}

	public static void setLevelPage(int value) {
		curLevelPage = value;
	}

	/**
	 * Integer division groups levels into pages: with 12 per page, levels 1 to 12 give stage 1 and
	 * level 13 gives 2.
	 */
	public static String levToStage(int level) {
		return "" + ((level - 1) / curLevelPage + 1);
	}

	public static int levidToStage(int level) {
		return (level - 1) / curLevelPage + 1;
	}

	/**
	 * The challenge branch ignores level. Otherwise, with ebullet 100, scriptrail 1 at level 40
	 * gives init 33 and finish 150 capped to 140, while scriptrail 2 at level 20 gives init 22 and
	 * finish 55 capped to 50.
	 */
	public ZFQEngineParam getEngineParam(int level, int scriptrail, int ebullet, boolean challenge) {
		Map map = (Map) _layoutArray.get(0);
		map = (Map) map.get("engine");

		ZFQEngineParam reParm = new ZFQEngineParam();
		if (challenge) {
			reParm.setInitBall((int) (ebullet * 0.33f));
			reParm.setFinishBall(10000);
		} else if (scriptrail <= 1) {
			int sumball = level * 2 + 70;
			if (sumball > 140) {
				sumball = 140;
			}

			reParm.setInitBall((int) (ebullet * 0.33f));
			reParm.setFinishBall(sumball);
		} else {
			int sumball = level + 35;
			if (sumball > 50) {
				sumball = 50;
			}

			reParm.setInitBall((int) (ebullet * 0.22f));
			reParm.setFinishBall(sumball);
		}
		return reParm;
	}

	/**
	 * Level 15 with two rails scores 500 + 2800 = 3300. An empty list, as before getRails runs,
	 * also takes the 2800 case.
	 */
	public int getChallengeScore() {
		int loop = rails.size();
		int score = 0;
		int x = 0;
		if (id > 20) {
			x += 800;
		} else if (id > 10) {
			x += 500;
		}
		score = x;
		if (loop == 1) {
			score += 3000;
		} else {
			score += 3000 - 200;
		}
		return score;
	}
}
