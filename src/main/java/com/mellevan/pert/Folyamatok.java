/*
 * Holds one project activity: its name, its comma-separated dependency names, three time estimates
 * opt, vsz and lr, the scheduling values ES, EF, LS, LF and Slack, box coordinates x and y, and a
 * double var. Constructors that take only the estimates derive Dur from them and set the schedule
 * to zero. Constructors that take the schedule store it as given. Example_3 reads and changes
 * these values through the getters and setters between database updates.
 */
package com.mellevan.pert;

import java.util.HashSet;
import java.util.Set;

public class Folyamatok {
	/**
	 * Dur is derived from opt, vsz and lr only inside constructors; the setters for the estimates
	 * do not recompute it.
	 */
	int id, opt, vsz, lr, ES, Dur, EF, LS, Slack, LF, x, y;
	/**
	 * fugges holds names such as "B,C", which Example_3 splits into single characters.
	 */
	String folyamat, fugges, eloreFugges;
	Set<Character> array_folyamat = new HashSet<Character>();
	double var;

	// konstruktorok START

	// default konstruktor
	public Folyamatok() {
		// Both strings start as a single space rather than empty, and every number starts at zero.
		super();
		this.id = 0;
		this.folyamat = " ";
		this.fugges = " ";
		this.opt = 0;
		this.vsz = 0;
		this.lr = 0;
		this.ES = 0;
		this.Dur = 0;
		this.EF = 0;
		this.LS = 0;
		this.Slack = 0;
		this.LF = 0;
		this.array_folyamat = new HashSet<Character>();
		this.x = 0;
		this.y = 0;
		this.eloreFugges = " ";
		this.var = 0;
	}

	// letrehozas konstruktor
	public Folyamatok(int id, String folyamat, String fugges, int opt, int vsz,
			int lr) {
		this.id = id;
		this.folyamat = folyamat;
		this.fugges = fugges;
		this.opt = opt;
		this.vsz = vsz;
		this.lr = lr;
		this.LF = 0;
		this.Slack = 0;
		this.LS = 0;
		this.EF = 0;
		this.ES = 0;
		// Weighted estimate that counts the most likely value four times, using integer division:
		// opt 4, vsz 5 and lr 20 give (20 + 4 + 20) / 6 = 44 / 6 = 7, with the fraction dropped.
		this.Dur = (vsz * 4 + opt + lr) / 6;
		this.array_folyamat = new HashSet<Character>();
		// The fixed eloreFugges values differ between constructors: " b" here, and " a", " c", "
		// d", " e" and "f" in the others. Only the all-fields constructor stores a value the
		// caller passes in.
		this.eloreFugges = " b";
		this.x = 0;
		this.y = 0;
		this.var = 0;
	}

	public Folyamatok(int id, String folyamat, String fugges, int opt, int vsz,
			int lr, int x, int y) {
		this.id = id;
		this.folyamat = folyamat;
		this.fugges = fugges;
		this.opt = opt;
		this.vsz = vsz;
		this.lr = lr;
		this.LF = 0;
		this.Slack = 0;
		this.LS = 0;
		this.EF = 0;
		this.ES = 0;
		this.Dur = (vsz * 4 + opt + lr) / 6;
		this.array_folyamat = new HashSet<Character>();
		this.x = x;
		this.y = y;
		this.eloreFugges = " a";
		this.var = 0;
	}

	// the eloreFugges argument is ignored
	public Folyamatok(int id, String folyamat, String fugges, int opt, int vsz,
			int lr, int x, int y, String eloreFugges) {
		this.id = id;
		this.folyamat = folyamat;
		this.fugges = fugges;
		this.opt = opt;
		this.vsz = vsz;
		this.lr = lr;
		this.LF = 0;
		this.Slack = 0;
		this.LS = 0;
		this.EF = 0;
		this.ES = 0;
		this.Dur = (vsz * 4 + opt + lr) / 6;
		this.array_folyamat = new HashSet<Character>();
		this.x = x;
		this.y = y;
		this.eloreFugges = " c";
		this.var = 0;
	}

	public Folyamatok(int id, String folyamat, String fugges, int opt, int vsz,
			int lr, int ES, int Dur, int EF, int LS, int LF, int Slack) {
		this.id = id;
		this.folyamat = folyamat;
		this.fugges = fugges;
		this.opt = opt;
		this.vsz = vsz;
		this.lr = lr;
		this.ES = ES;
		// Dur is stored as passed here, not derived from the estimates, so a saved duration is
		// kept even if it differs from the formula.
		this.Dur = Dur;
		this.EF = EF;
		this.LS = LS;
		this.Slack = Slack;
		this.LF = LF;
		this.array_folyamat = new HashSet<Character>();
		this.x = 0;
		this.y = 0;
		this.eloreFugges = " d";
		this.var = 0;
	}

	public Folyamatok(int id, String folyamat, String fugges, int opt, int vsz,
			int lr, int ES, int Dur, int EF, int LS, int LF, int Slack, int x,
			int y, double var) {
		this.id = id;
		this.folyamat = folyamat;
		this.fugges = fugges;
		this.opt = opt;
		this.vsz = vsz;
		this.lr = lr;
		this.ES = ES;
		this.Dur = Dur;
		this.EF = EF;
		this.LS = LS;
		this.Slack = Slack;
		this.LF = LF;
		this.array_folyamat = new HashSet<Character>();
		this.x = x;
		this.y = y;
		this.eloreFugges = " e";
		this.var = var;
	}

	// the eloreFugges argument is ignored
	public Folyamatok(int id, String folyamat, String fugges, int opt, int vsz,
			int lr, int ES, int Dur, int EF, int LS, int LF, int Slack, int x,
			int y, String eloreFugges) {
		this.id = id;
		this.folyamat = folyamat;
		this.fugges = fugges;
		this.opt = opt;
		this.vsz = vsz;
		this.lr = lr;
		this.ES = ES;
		this.Dur = Dur;
		this.EF = EF;
		this.LS = LS;
		this.Slack = Slack;
		this.LF = LF;
		this.array_folyamat = new HashSet<Character>();
		this.x = x;
		this.y = y;
		this.eloreFugges = "f";
		this.var = 0;
	}

	public double getVar() {
		// var is set only by the two constructors that take a double and by setVar; every other
		// constructor leaves it at 0.
		return var;
	}

	public void setVar(double var) {
		this.var = var;
	}

	// minden mezot beallito konstruktor
	public Folyamatok(int id, String folyamat, String fugges, int opt, int vsz,
			int lr, int x, int y, double var, String eloreFugges, int ES,
			int Dur, int EF, int LS, int Slack, int LF,
			Set<Character> array_folyamat) {
		this.id = id;
		this.folyamat = folyamat;
		this.fugges = fugges;
		this.opt = opt;
		this.vsz = vsz;
		this.lr = lr;
		this.ES = ES;
		this.Dur = Dur;
		this.EF = EF;
		this.LS = LS;
		this.Slack = Slack;
		this.LF = LF;
		// The set is stored by reference, so later changes the caller makes to it show up in this
		// object.
		this.array_folyamat = array_folyamat;
		this.var = var;
		this.eloreFugges = eloreFugges;
		this.x = x;
		this.y = y;
	}

	// konstruktorok END

	public String getEloreFugges() {
		return eloreFugges;
	}

	public void setEloreFugges(String eloreFugges) {
		this.eloreFugges = eloreFugges;
	}

	public void setEloreFuggesAdd(String eloreFugges) {
		// Appends to the current text, so starting from " a" and adding "B" gives " aB";
		// String.concat throws NullPointerException for a null argument.
		this.eloreFugges = this.eloreFugges.concat(eloreFugges);
	}

	// getters, setters START
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFolyamat() {
		return folyamat;
	}

	public void setFolyamat(String folyamat) {
		this.folyamat = folyamat;
	}

	public String getFugges() {
		return fugges;
	}

	public void setFugges(String fugges) {
		this.fugges = fugges;
	}

	public int getOpt() {
		return opt;
	}

	public void setOpt(int opt) {
		this.opt = opt;
	}

	public int getVsz() {
		return vsz;
	}

	public void setVsz(int vsz) {
		this.vsz = vsz;
	}

	public int getLr() {
		return lr;
	}

	public void setLr(int lr) {
		this.lr = lr;
	}

	public int getES() {
		return ES;
	}

	public void setES(int eS) {
		ES = eS;
	}

	public int getDur() {
		return Dur;
	}

	public void setDur(int dur) {
		Dur = dur;
	}

	public int getEF() {
		return EF;
	}

	public void setEF(int eF) {
		EF = eF;
	}

	public int getLS() {
		return LS;
	}

	public void setLS(int lS) {
		LS = lS;
	}

	public int getSlack() {
		return Slack;
	}

	public void setSlack(int slack) {
		Slack = slack;
	}

	public int getLF() {
		return LF;
	}

	public void setLF(int lF) {
		LF = lF;
	}

	public Set<Character> getArray_folyamat() {
		return array_folyamat;
	}

	public void setArray_folyamat(Set<Character> array_folyamat) {
		this.array_folyamat = array_folyamat;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	// getters, setters END

}
