package org.altadex.collection;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.altadex.string.IToStringAware;
import org.altadex.string.ToString;
import org.altadex.util.Util;

/**
 * Collection impl that works both for java.util.Collections and java.lang.Object[].
 */
public final class CollectionProxy implements IToStringAware {
	/**
	 * Common contract of both backing modes: CProxy changes the wrapped collection in place, while
	 * AProxy replaces its array on every change.
	 */
	private static interface ICollectionProxyImpl extends IToStringAware {
		Iterator iterator();
		void addAll(IL l);
		void addAll(Collection c);
		void addAll(Object[] array);
		void add(Object o);
		void remove(Object o);
        /**
         * Removes every element equal to o, whereas remove drops only the first.
         */
        void clear(Object o);
		boolean isCollection();
		Collection getCollection();
		Object[] getArray();
		L toL();
		void beginMassiveAdd();
		void endMassiveAdd();
	}
	
	/**
	 * Works on the caller's collection itself, so every change shows through to its owner; the
	 * massive-add hooks do nothing here.
	 */
	private static final class CProxy implements ICollectionProxyImpl {
		private Collection col;
		private CProxy(Collection col) {
			this.col = col;
		}

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#iterator()
		 */
		@SuppressWarnings("unchecked")
        public Iterator iterator() {
			return col.iterator();
		}

        @SuppressWarnings("unchecked")
        public void addAll(IL l) {
            Iterator iter = l.iterator();
            while(iter.hasNext()) {
                col.add(iter.next());
            }
        }

        /* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#addAll(java.util.Collection)
		 */
		@SuppressWarnings("unchecked")
        public void addAll(Collection c) {
			col.addAll(c);
		}

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#addAll(java.lang.Object[])
		 */
		@SuppressWarnings("unchecked")
        public void addAll(Object[] array) {
			if(null != array) {
				for(int i = 0; i < array.length; i++) {
					col.add(array[i]);
				}
			}
		}

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#add(java.lang.Object)
		 */
		@SuppressWarnings("unchecked")
        public void add(Object o) {
			col.add(o);
		}

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#remove(java.lang.Object)
		 */
		public void remove(Object o) {
			col.remove(o);
		}

        /* (non-Javadoc)
         * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#clear(java.lang.Object)
         */
        @SuppressWarnings("unchecked")
        public void clear(Object o) {
            // Collection.remove drops one match per call and returns false once none is left, so
            // the loop removes them all.
            while(col.remove(o)) {
                ;
            }
        }

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#isCollection()
		 */
		public boolean isCollection() {
			return true;
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#getCollection()
		 */
		public Collection getCollection() {
			return col;
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#getArray()
		 */
		public Object[] getArray() {
			// Collection mode has no array; callers tell the modes apart with isCollection.
			return null;
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#toL()
		 */
		public L toL() {
			return new L(col);
		}

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#beginMassiveAdd()
		 */
		public void beginMassiveAdd() {
		}

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#endMassiveAdd()
		 */
		public void endMassiveAdd() {
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.string.IToStringAware#toStringAware(org.altadex.string.ToString)
		 */
		public void toStringAware(ToString ts) {
			ts.add(col);
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			ToString ts = new ToString();
			toStringAware(ts);
			return ts.toString();
		}
	}
	
	/**
	 * Java arrays are fixed-size, so each change builds a new array of the same component type;
	 * the array given to the constructor is never written to.
	 */
	private static final class AProxy implements ICollectionProxyImpl {
		private Object[] array;

		private AProxy(Object[] array) {
			this.array = array;
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#iterator()
		 */
		public Iterator iterator() {
			return new ArrayIterator(array);
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#addAll(org.altadex.collection.IL)
		 */
		public void addAll(IL l) {
			Iterator iter = l.iterator();
			
			// Buffering the elements costs a single array copy for the whole batch instead of one
			// copy per element.
			beginMassiveAdd();
			while(iter.hasNext()) {
				massiveAddHelper.add(iter.next());
			}
			endMassiveAdd();
		}

        /* (non-Javadoc)
         * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#addAll(java.util.Collection)
         */
        @SuppressWarnings("unchecked")
        public void addAll(Collection c) {
            beginMassiveAdd();

            for(Iterator iterator = c.iterator(); iterator.hasNext();) {
                massiveAddHelper.add(iterator.next());
            }
            endMassiveAdd();
        }

        /* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#addAll(java.lang.Object[])
		 */
		public void addAll(Object[] array) {
			beginMassiveAdd();
			// Unlike CProxy, a null array is not skipped here.
			for(int i = 0; i < array.length; i++) {
				massiveAddHelper.add(array[i]);
			}
			endMassiveAdd();
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#add(java.lang.Object)
		 */
		public void add(Object o) {
			// Inside a batch an add goes to the buffer and appears in array only after
			// endMassiveAdd.
			if(inMassiveAdd()) {
				massiveAddHelper.add(o);
			}
			else {
				// Length 3 becomes 4 with o at index 3; Array.set throws IllegalArgumentException
				// if o does not fit the component type.
				Object newArray = newArray(array.length + 1);
				System.arraycopy(array, 0, newArray, 0, array.length);
				Array.set(newArray, array.length, o);
				array = (Object[])newArray;
			}
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#remove(java.lang.Object)
		 */
		public void remove(Object o) {
			if(array.length <= 0) {
				return;
			}
			int delIndex = -1;
			
			// Find the index from which we are going to delete
			for(int i = 0; i < array.length; i++) {
				// Only the first match is removed.
				if(Util.equalSafe(array[i], o)) {
					delIndex = i;
					break;
				}
			}
			if(delIndex >= 0) {
				Object newArray = newArray(array.length - 1);
				// Efficient deletion
				System.arraycopy(array, 0, newArray, 0, delIndex);
				// For length 5 and delIndex 2: indices 0-1 are copied, then the 2 elements at 3-4
				// go to 2-3.
				System.arraycopy(array, delIndex + 1, newArray, delIndex, array.length - delIndex - 1);
                array = (Object[])newArray;
			}
		}

        /* (non-Javadoc)
         * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#clear(java.lang.Object)
         */
        public void clear(Object o) {
            if(array.length <= 0) {
                return;
            }

            // Get the indices of all the elements that need to be deleted
            // and store them in delPositions. We also use it as a stack
            final IntArray delPositions = new IntArray();

            for(int i = 0; i < array.length; i++) {
                if(Util.equalSafe(array[i], o)) {
                    delPositions.add(i);
                }
            }

            final int howmanyToDelete = delPositions.length();
            if(howmanyToDelete <= 0) {
                return;
            }

            final int newLength = array.length - howmanyToDelete;
            final Object newArray = newArray(newLength);
            int dPos;
            final int[] dpArray = delPositions.array();
            int dpIndex = 0;
            int iToRead = 0;
            int iToWrite = 0;
            int wrote = 0;

            // For [a,x,b,x,c] clearing x: positions are [1,3], a and b are written, and the loop
            // stops at iToRead 4 with wrote 2; newLength 3 leaves 1 element (c) for the tail copy.
            while(iToRead < array.length && dpIndex < howmanyToDelete) {
                dPos = dpArray[dpIndex];
                if(iToRead < dPos) {
                    Array.set(newArray, iToWrite++, array[iToRead]);
                    wrote++;
                }
                else if (iToRead == dPos) {
                    dpIndex++;
                }

                iToRead++;
            }

            // Here we inspect the remaining number of elements to write out and write them
            // if there are any to write at all.
            if(iToRead < array.length) {
                final int remainingToWrite = newLength - wrote;
                System.arraycopy(array, iToRead, newArray, iToWrite, remainingToWrite);
            }

            array = (Object[])newArray;
        }

		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#isCollection()
		 */
		public boolean isCollection() {
			return false;
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#getCollection()
		 */
		public Collection getCollection() {
			return null;
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#getArray()
		 */
		public Object[] getArray() {
			return array;
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#toL()
		 */
		public L toL() {
			return new L(array);
		}
		
		private ArrayList massiveAddHelper;
		private boolean inMassiveAdd(){ return null != massiveAddHelper; } 
		
		/**
		 * Keeps the runtime component type, so a String[] stays a String[] after any add or
		 * remove.
		 */
		private Object newArray(int length) {
			Class componentType = array.getClass().getComponentType();			
			return Array.newInstance(componentType, length);
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#beginMassiveAdd()
		 */
		public void beginMassiveAdd() {
			// Starting a batch replaces the buffer, so elements buffered but not yet flushed are
			// dropped.
			massiveAddHelper = new ArrayList();
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#endMassiveAdd()
		 */
		public void endMassiveAdd() {
			// Without an open batch this does nothing. The flush allocates once for the old length
			// plus the buffered count, appends in buffer order and closes the batch.
			if(null != massiveAddHelper) {
				final int total = array.length + massiveAddHelper.size(); 
				final Object[] massive = massiveAddHelper.toArray();
				
				final Object newArray = newArray(total);
				System.arraycopy(array, 0, newArray, 0, array.length);
				System.arraycopy(massive, 0, newArray, array.length, massive.length);
				
				array = (Object[])newArray;
				
				massiveAddHelper = null;
			}
		}
		
		/* (non-Javadoc)
		 * @see org.altadex.string.IToStringAware#toStringAware(org.altadex.string.ToString)
		 */
		public void toStringAware(ToString ts) {
			ts.add(array);
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			ToString ts = new ToString();
			toStringAware(ts);
			return ts.toString();
		}
	}
	
	private ICollectionProxyImpl impl;

	/**
	 * @param col
	 */
	public CollectionProxy(Collection col) {
		this.impl = new CProxy(col);
	}
	
	/**
	 * @param array
	 */
	public CollectionProxy(Object[] array) {
		this.impl = new AProxy(array);
	}
	
	/**
	 * @param l
	 */
	public CollectionProxy(L l) {
		// Chooses collection or array mode from l.isCollection().
		if(l.isCollection()) {
			this.impl = new CProxy(l.toCollection());
		}
		else {
			this.impl = new AProxy(l.toArray());
		}
	}
	
	/**
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#iterator()
	 */
    @SuppressWarnings("unchecked")
    public Iterator iterator() {
		return impl.iterator();
	}

	/**
	 * @param l
	 * @return A reference to <code>this</code> {@link CollectionProxy}
	 */
	public CollectionProxy addAll(IL l) {
		impl.addAll(l);
		return this;
	}

	/**
	 * @param c
	 * @return A reference to <code>this</code> {@link CollectionProxy}
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#addAll(java.util.Collection)
	 */
    @SuppressWarnings("unchecked")
    public CollectionProxy addAll(Collection c) {
		impl.addAll(c);
		return this;
	}

	/**
	 * @param array
	 * @return A reference to <code>this</code> {@link CollectionProxy}
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#addAll(java.lang.Object[])
	 */
	public CollectionProxy addAll(Object[] array) {
		impl.addAll(array);
		return this;
	}

	/**
	 * @param o
	 * @return A reference to <code>this</code> {@link CollectionProxy}
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#add(java.lang.Object)
	 */
	public CollectionProxy add(Object o) {
		impl.add(o);
		return this;
	}

	/**
	 * @param o
	 * @return A reference to <code>this</code> {@link CollectionProxy}
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#remove(java.lang.Object)
	 */
	public CollectionProxy remove(Object o) {
		impl.remove(o);
		return this;
	}

    /**
     * @param o
     * @return A reference to <code>this</code> {@link CollectionProxy}
     * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#clear(java.lang.Object)
     */
    public CollectionProxy clear(Object o) {
        impl.clear(o);
        return this;
    }

	/**
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#isCollection()
	 */
	public boolean isCollection() {
		return impl.isCollection();
	}
	
	/**
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#getCollection()
	 */
	public Collection getCollection() {
		return impl.getCollection();
	}
	
	/**
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#getArray() 
	 */
	public Object[] getArray() {
		return impl.getArray();
	}
	
	/**
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#toL()
	 */
	public L toL() {
		return impl.toL();
	}
	
	/**
	 * Creates a instance of {@link CollectionProxy} with the same type of underlying implementation as
	 * the given {@link IL} instance. 
	 * 
	 * @param l
	 */
	public static CollectionProxy newLike(IL l) {
		if(l.isCollection()) {
            return new CollectionProxy(CollectionUtil.newCollectionLike(l));
		}
		else {
			// For non-collection input the new proxy always holds an empty Object[], so its
			// component type is Object.
			return new CollectionProxy(new Object[]{});
		}
	}
	
	/**
	 * @param ts
	 * @see org.altadex.string.IToStringAware#toStringAware(org.altadex.string.ToString)
	 */
	public void toStringAware(ToString ts) {
		impl.toStringAware(ts);
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return impl.toString();
	}

	/**
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#beginMassiveAdd()
	 */
	public void beginMassiveAdd() {
		impl.beginMassiveAdd();
	}

	/**
	 * @see org.altadex.collection.CollectionProxy.ICollectionProxyImpl#endMassiveAdd()
	 */
	public void endMassiveAdd() {
		impl.endMassiveAdd();
	}
}
