package solrano.base.bll;

import java.io.Serializable;

/**
 * Paging of a list request; BllXmlPull fills it from the reply's page element.
 */
public class CPage implements Serializable {
	private static final long serialVersionUID = -6215030418226377016L;
	int p = 0;
	int ps = 10;
	int total = 0;
	boolean isnextpage = false;
	/** The page last read; 0 before any. */
	int index = 0;

	public int getP() {
		return p;
	}

	public void setP(int p) {
		this.p = p;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public boolean getIsnextpage() {
		return isnextpage;
	}

	public boolean hasNextPage() {
		return isnextpage;
	}

	public int getIndex() {
		return index;
	}

	public String getInParamsStyle() {
		return "p=" + p + "&ps=" + ps;
	}
}
