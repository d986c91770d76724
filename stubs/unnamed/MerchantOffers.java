// Stand-in for the game: a merchant's list of offers, saved under their index.
package unnamed;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
	public MerchantOffers() {
	}

	public MerchantOffers(CompoundTag tag) {
		for (int i = 0; tag.contains(String.valueOf(i), 10); ++i) {
			this.add(new MerchantOffer(tag.getCompound(String.valueOf(i))));
		}
	}

	public CompoundTag createTag() {
		CompoundTag tag = new CompoundTag();
		for (int i = 0; i < this.size(); ++i) {
			tag.put(String.valueOf(i), this.get(i).createTag());
		}

		return tag;
	}
}
