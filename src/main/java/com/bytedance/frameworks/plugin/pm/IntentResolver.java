package com.bytedance.frameworks.plugin.pm;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Indexes intent filters into buckets keyed by scheme, MIME type and action, so a query runs full
 * matching only on candidate filters. Subclasses build results, remove duplicates, check packages
 * and create typed arrays.
 */
abstract class IntentResolver<F extends IntentFilter, R> {


	private final HashSet<F> filterSet = new HashSet<F>();

	private final HashMap<String, F[]> typeToFilters = new HashMap<String, F[]>();
	/**
	 * Keyed by the part before the slash, e.g. "image" for "image/png".
	 */
	private final HashMap<String, F[]> typeBaseToFilters = new HashMap<String, F[]>();
	/**
	 * Holds filters whose type has no slash, keyed by that bare type, e.g. "*".
	 */
	private final HashMap<String, F[]> wildTypeToFilters = new HashMap<String, F[]>();
	private final HashMap<String, F[]> schemeToFilters = new HashMap<String, F[]>();
	/**
	 * Only filters with neither schemes nor types are indexed by action here.
	 */
	private final HashMap<String, F[]> actionToFilters = new HashMap<String, F[]>();
	private final HashMap<String, F[]> typedActionToFilters = new HashMap<String, F[]>();
	private static final Comparator priorityComparator = new IntentFilterPriorityComparator();

	protected abstract R newResult(F filter, int match, int userId);


	protected abstract void filterResults(List<R> results);

	/**
	 * listCut must be non-null. Each bucket is matched into the same list, and filterResults runs
	 * once at the end.
	 */
	public List<R> collectMatches(Intent intent,
                                                    String resolvedType, boolean defaultOnly,
                                                    ArrayList<F[]> listCut, int userId) {
		ArrayList<R> firstMatches = new ArrayList<R>();
		HashSet<String> categories = getCategorySet(intent);
		final String scheme = intent.getScheme();
		final int N = listCut.size();
		for (int i = 0; i < N; ++i) {
			matchFilters(intent,categories, defaultOnly, resolvedType, scheme, listCut.get(i),
					firstMatches, userId);
		}
		filterResults(firstMatches);
		return firstMatches;
	}

	public List<R> queryFilters(Intent intent,
			String resolvedType, boolean defaultOnly,int userId) {

		String scheme = intent.getScheme();
		ArrayList<R> finalList = new ArrayList<R>();

		F[] firstTypeCut = null;
		F[] secondTypeCut = null;
		F[] thirdTypeCut = null;
		F[] schemeCut = null;

		// If the Intent specifies a MIME type, get all matching filters
		// for that MIME type.
		if (resolvedType != null) {

			int slashpos = resolvedType.indexOf('/');
			// A type with no slash, or starting with '/', selects no type bucket.
			if (slashpos > 0) {

				final String baseType = resolvedType.substring(0, slashpos);
				if (!baseType.equals("*")) {
					if (resolvedType.length() != slashpos + 2
							|| resolvedType.charAt(slashpos + 1) != '*') {
						// Not a wild card, so we can just look for all
						// filters that
						// completely match or wildcards whose base type
						// matches.
						firstTypeCut = typeToFilters.get(resolvedType);
						secondTypeCut = wildTypeToFilters.get(baseType);
					} else {
						// We can match anything with our base type.
						firstTypeCut = typeBaseToFilters.get(baseType);
						secondTypeCut = wildTypeToFilters.get(baseType);
					}
					// Any */* types always apply, but we only need to do
					// this
					// if the intent type was not already */*.
					thirdTypeCut = wildTypeToFilters.get("*");
				} else if (intent.getAction() != null) {
					// The intent specified any type ({@literal *}/*). This
					// can be a whole heck of a lot of things, so as a first
					// cut let's use the action instead.
					firstTypeCut = typedActionToFilters.get(intent
							.getAction());
				}
			}
		}

		// If the Intent specifies a URI, get all matching filters
		// for that
		// and its scheme.
		if (scheme != null) {
			schemeCut = schemeToFilters.get(scheme);
		}

		// If the Intent does not specify any data -- either a MIME type
		// or
		// a URI -- then we will only be looking for matches against empty
		// data.
		if (resolvedType == null && scheme == null
				&& intent.getAction() != null) {
			// Matches the index rule in addFilter: only filters with no schemes and no types are
			// in actionToFilters.
			firstTypeCut = actionToFilters.get(intent.getAction());
		}

		HashSet<String> categories = getCategorySet(intent);
		// A filter can sit in several cuts. Whether it is added twice depends on shouldKeepFilter.
		if (firstTypeCut != null) {
			matchFilters(intent,categories, defaultOnly, resolvedType, scheme, firstTypeCut, finalList,userId);
		}
		if (secondTypeCut != null) {
			
			matchFilters(intent,categories, defaultOnly, resolvedType, scheme, secondTypeCut, finalList,userId);
		}
		if (thirdTypeCut != null) {
			matchFilters(intent,categories, defaultOnly, resolvedType, scheme, thirdTypeCut, finalList,userId);
		}
		if (schemeCut != null) {
			matchFilters(intent,categories, defaultOnly, resolvedType, scheme, schemeCut, finalList,userId);
		}

		filterResults(finalList);

		return finalList;
	}


	/**
	 * Returns how many types the filter has, or 0 with no type iterator. Its key computation must
	 * match removeTypes exactly, or entries are left in buckets.
	 */
	private final int addTypes(F filter) {
		
		Iterator<String> typeIterator = filter.typesIterator();
		if (typeIterator == null) 
		    return 0;

		        int numTypes = 0;
        		while (typeIterator.hasNext()) {
            			String typeName = typeIterator.next();
	            		numTypes++;
        	    		int slashpos = typeName.indexOf('/');
		         	String baseName;
		            	if (slashpos > 0) {
					// Mmm, yummy mime types!
					baseName = typeName.substring(0, slashpos).intern();
				} else {
					// Type wildcard that matches anything -- we need
					// to add a
					// little magic to catch this situation and
					// always add
					// these types later.
					// NOTE in the Set it is in the form of "*/*"
					baseName = typeName;
					typeName = baseName + "/*";
				}
				
		                addToBucket(typeToFilters, typeName, filter);
		                if (slashpos > 0) {
        			    addToBucket(typeBaseToFilters, baseName, filter);
            		            } else {
                		    addToBucket(wildTypeToFilters, baseName, filter);
            		            }

	        	   }
	                return numTypes;
	}

	/**
	 * Recomputes the same keys addTypes used. A filter whose types changed after it was added
	 * would leave stale entries.
	 */
	private final int removeTypes(F filter) {

		Iterator<String> typeIterator = filter.typesIterator();
		if (typeIterator == null)
			return 0;
		int numTypes = 0;

		while (typeIterator.hasNext()) {
			String typeName = typeIterator.next();
			numTypes++;
			int slashpos = typeName.indexOf('/');
			String baseName;
			if (slashpos > 0) {
				// Mmm, yummy mime types!
				baseName = typeName.substring(0, slashpos).intern();
			} else {
				// Type wildcard that matches anything -- we need
				// to add a
				// little magic to catch this situation and
				// always add
				// these types later.
				// NOTE in the Set it is in the form of "*/*"
				baseName = typeName;
				typeName = baseName + "/*";
			}

			removeFromBucket(typeToFilters, typeName, filter);
			if (slashpos > 0) {
				removeFromBucket(typeBaseToFilters, baseName,
						filter);
			} else {
				removeFromBucket(wildTypeToFilters, baseName,
						filter);
			}
		}
		return numTypes;
	}

	/**
	 * Add a new Intent filter.
	 */
	protected void addFilter(F f) {
		// filterSet ignores repeats, but the buckets do not check for duplicates. Adding the same
		// filter twice puts it in each bucket twice.
		filterSet.add(f);
		int numS = addFilterToMap(f, f.schemesIterator(), schemeToFilters);
		int numT = addTypes(f);
		// The action index a filter goes into depends on whether it has schemes or types. A filter
		// with schemes but no types is in neither action index.
		if ((numS == 0) && (numT == 0)) {
			addFilterToMap(f, f.actionsIterator(), actionToFilters);
		}
		if (numT != 0) {
			addFilterToMap(f, f.actionsIterator(), typedActionToFilters);
		}
	}

	/**
	 * Remove an existing Intent filter. If the filter had not been added,
	 * nothing will happen.
	 */
	protected void removeFilter(F f) {
		// Removal walks the filter's current schemes, types and actions, so the filter must not
		// change between add and remove.
		removeFilterInternal(f);
		filterSet.remove(f);
	}
	void  removeFilterInternal(F f) {
		int numS = removeFilterFromMap(f, f.schemesIterator(), schemeToFilters);
		int numT = removeTypes(f);
		if ((numS == 0) && (numT == 0)) {
			removeFilterFromMap(f, f.actionsIterator(), actionToFilters);
		}
		if (numT != 0) {
			removeFilterFromMap(f, f.actionsIterator(), typedActionToFilters);
		}
	}

	
	private final int addFilterToMap(F filter, Iterator<String> stringIterator,
			HashMap<String, F[]> dest) {

		if (stringIterator == null)
			return 0;
		int numElements = 0;
		while (stringIterator.hasNext()) {
			String element = stringIterator.next();
			numElements++;
			addToBucket(dest, element, filter);
		}
		return numElements;
	}

	private final int removeFilterFromMap(F filter,
			Iterator<String> stringIterator, HashMap<String, F[]> dest) {

		if (stringIterator == null)
			return 0;
		int numElements = 0;

		while (stringIterator.hasNext()) {
			String element = stringIterator.next();
			numElements++;
			removeFromBucket(dest, element, filter);
		}
		return numElements;
	}


	/**
	 * Buckets are arrays padded with nulls at the tail, and the first free slot follows the last
	 * non-null entry. A new bucket holds 2 slots and a full one grows by half: 2, 3, 4, 6, 9.
	 * Sizes never drop below 2, so N*3/2 is always larger than N.
	 */
	private final void addToBucket(HashMap<String, F[]> map, String name, F filter) {
		IntentFilter[] array = map.get(name);

		if (array == null) {
			array = newFilterArray(2);
			map.put(name, (F[]) array);
			array[0] = filter;
		} else {
			final int N = array.length;
			int i = N;
			while (i > 0 && array[i - 1] == null)
				i--;
			if (i < N) {
				array[i] = filter;
			} else {
				// Full: grow the bucket by half.
				Object[] newa = newFilterArray(N * 3 / 2);
				System.arraycopy(array, 0, newa, 0, N);
				newa[N] = filter;
				map.put(name, (F[]) newa);
			}
		}
	}

	//在map中删除一项
	private final void removeFromBucket(HashMap<String, F[]> map, String name, Object filter) {
		// Filters are compared by identity, not equals().
		IntentFilter[] array = map.get(name);
		if (array == null)
			return;

		// This is likely one of two cases:
		// 1. The thing being removed is the only thing in the bucket, and
		// just want to null everything out
		// 2. The bucket has multiple items in it. We will tolerate some
		// number
		// of null items.
		int LAST = array.length - 1;
		while (LAST >= 0 && array[LAST] == null)
			LAST--;
		int idx = LAST;
		// Walks down from the last entry and removes every occurrence, shifting later entries left
		// so the nulls stay at the tail.
		while (idx >= 0) {
			if (array[idx] == filter) {
				int remain = LAST - idx;
				if (remain > 0) {
					System.arraycopy(array, idx + 1, array, idx, remain);
				}
				array[LAST] = null;
				LAST--;
			}
			idx--;
		}

		// If LAST is < 0 then we just removed the last array entry and
		// should just completely remove this bucket from the table. If it
		// is
		// >= 0, the array is compacted once less than half of it is in use.

		if (LAST < 0) {
			map.remove(name);
		} else if (LAST < (array.length / 2)) {
			// Shrinks once fewer than half the slots are used, keeping one free slot. A 6-slot
			// bucket left with 2 entries (LAST 1) becomes 3 slots.
			F[] newa = newFilterArray(LAST + 2);
			System.arraycopy(array, 0, newa, 0, LAST + 1);
			map.put(name, newa);
		}
	}

    /**
     * Null when the intent has no categories. IntentFilter.match then treats it as none requested.
     */
    private static HashSet<String> getCategorySet(Intent intent) {
        Set<String> categories = intent.getCategories();
        if (categories == null) {
            return null;
        }
        HashSet<String> categorySet = new HashSet<String>();
        categorySet.addAll(categories);
        return categorySet;
    }

	private void matchFilters(Intent intent ,HashSet<String> categories, boolean defaultOnly,
						      String resolvedType, String scheme, F[] src, List<R> dest, int userId) {
        final String action = intent.getAction();
        final Uri data = intent.getData();
        final String packageName = intent.getPackage();
		final F[] filters = src;


		final int N = filters != null ? filters.length : 0;
		// Stops at the first null, which relies on buckets keeping nulls only at the tail.
		for (int i = 0; i < N && (filters[i] != null); i++) {

			final F filter = filters[i];
			if (packageName != null && !packageMatches(packageName, filter)) {
			    continue;
			}
			
            // Do we already have this one?
            if (!shouldKeepFilter(filter, dest)) {
               continue;
            }
			
			// A negative result from IntentFilter.match means no match. TAG is only the log tag.
			final int match = filter.match(action, resolvedType, scheme, data, categories, TAG);
			if (match >= 0) {
				// With defaultOnly, only filters declaring CATEGORY_DEFAULT produce a result.
				if (!defaultOnly || filter.hasCategory(Intent.CATEGORY_DEFAULT)) {
					final R oneResult = newResult(filter, match, userId);
					if (oneResult != null) {
						dest.add(oneResult);
					}
				}
			}
		}
	}

	protected abstract boolean shouldKeepFilter(F filter, List<R> dest);


	protected abstract boolean packageMatches(String packageName, F filter);

	protected abstract F[] newFilterArray(int size);

    private static final String TAG = "IntentResolver";
	
}
